/*
 * Orders items by sortValue; every item must be a Baby2BodyContent or the cast throws.
 */
package story

import com.valvivik.android.domain.model.Baby2BodyContent

class SortValueComparator<T> : Comparator<T>
{
    override fun compare(t1: T, t2: T): Int
    {
        return compareValues((t1 as Baby2BodyContent).sortValue, (t2 as Baby2BodyContent).sortValue)
    }
}
