/*
 * Returns the largest or smallest of one or more floats by folding kotlin.math max or min over the
 * arguments. With only first given, first is returned. A NaN in any argument makes the result NaN.
 */
package app.util.compare

open class FloatMath : ComparableUtils() {
    companion object {
        @JvmStatic
        fun max(first: Float, vararg floats: Float): Float {
            var result: Float = first
            for (element in floats) {
                result = kotlin.math.max(result, element)
            }
            return result
        }

        @JvmStatic
        fun min(first: Float, vararg floats: Float): Float {
            var result: Float = first
            for (element in floats) {
                result = kotlin.math.min(result, element)
            }
            return result
        }
    }
}
