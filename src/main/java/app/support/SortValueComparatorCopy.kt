package app.support

import com.valvivik.android.domain.model.Baby2BodyContent

/**
 * Compares [Baby2BodyContent] items by their sort values.
 */
class SortValueComparatorCopy<T> : Comparator<T> {
  /**
   * Any T that is not Baby2BodyContent fails the cast with ClassCastException.
   */
  override fun compare(o1: T, o2: T): Int {
      return compareValues(
              (o1 as Baby2BodyContent).sortValue,
              (o2 as Baby2BodyContent).sortValue
      )
  }
}
