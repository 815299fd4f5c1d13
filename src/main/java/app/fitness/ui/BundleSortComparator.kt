/*
 * Orders items by their BundleContent sortValue through a null-aware comparison; items that are
 * not BundleContent throw ClassCastException.
 */
package app.fitness.ui

import app.util.compare.ComparableUtils
import com.valvivik.android.domain.model.BundleContent

class BundleSortComparator<T> : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        return ComparableUtils.compareNullable(
            (first as BundleContent).sortValue,
            (second as BundleContent).sortValue
        )
    }
}
