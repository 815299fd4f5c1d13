/*
 * Orders Baby2BodyContent items by ascending sortValue, using compareValues for the comparison.
 */
package app.repository

import com.valvivik.android.domain.model.Baby2BodyContent
import java.util.Comparator

class ContentSortComparator<T: Baby2BodyContent> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(o1.sortValue, o2.sortValue)
    }
}
