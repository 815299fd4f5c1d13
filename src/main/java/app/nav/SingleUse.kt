package app.nav

/** A class that keeps a value and allows it to be taken only once. */
open class SingleUse<out T>(val value: T) {
  var taken: Boolean = false

  /**
   * The first call returns value and sets taken; later calls return null.
   */
  fun take(): T? = if (taken) null else value.also { taken = true }
}
