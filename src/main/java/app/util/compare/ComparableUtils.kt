/*
 * Compares two nullable Comparables, ranking null before any value; identical references,
 * including two nulls, give 0.
 */
package app.util.compare

open class ComparableUtils {
    companion object {
        @JvmStatic
        fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
            return when {
                a === b -> 0
                a == null -> -1
                b == null -> 1
                else -> @Suppress("UNCHECKED_CAST") (a as Comparable<Any>).compareTo(b)
            }
        }
    }
}
