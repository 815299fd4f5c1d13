/*
 * Orders by each selector in turn and returns the first nonzero result; nulls sort first, and keys
 * that are all equal give 0.
 */
package app.util.compare

class ComparatorChain<T>(private val selectors: Array<out (T) -> Comparable<*>?>) :
    Comparator<T> {
    override fun compare(a: T, b: T): Int {
        for (selector in selectors) {
            val result = ComparableUtils.compareNullable(selector(a), selector(b))
            if (result != 0) return result
        }
        return 0
    }
}
