/*
 * Orders bundles by ascending sortIndex using compareValues, for use with sortedWith or another
 * sort call.
 */
package app.repository

import com.valvivik.android.domain.model.Bundle
import java.util.Comparator

class BundleOrderComparator : Comparator<Bundle> {
        override fun compare(o1: Bundle, o2: Bundle): Int {
            return compareValues(o1.sortIndex, o2.sortIndex)
        }
    }
