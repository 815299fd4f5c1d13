/*
 * Orders items by sortValue after casting each to Baby2BodyContent; other types throw
 * ClassCastException.
 */
package app.support

import com.valvivik.android.domain.model.Baby2BodyContent

class SortValueComparator<T> : Comparator<T> {
  override fun compare(o1: T, o2: T): Int {
      return compareValues(
          (o1 as Baby2BodyContent).sortValue,
          (o2 as Baby2BodyContent).sortValue
      )
  }
}
