/*
 * Compares bundles by ascending sortIndex, exactly as BundleOrderComparator does, so either one
 * gives the same order.
 */
package app.repository

import com.valvivik.android.domain.model.Bundle
import java.util.Comparator

class BundleSortIndexComparator : Comparator<Bundle> {
        override fun compare(o1: Bundle, o2: Bundle): Int {
            return compareValues(o1.sortIndex, o2.sortIndex)
        }
    }
