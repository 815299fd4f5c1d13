/*
 * Map entry that copies the key and value of the map's current entry. setValue writes through to
 * stateMap only while stateMap's modification count still matches expectedModification.
 */
package app.collections

import java.util.ConcurrentModificationException

internal class SnapshotEntry(
    val map: TrackedMap<Any?, Any?>
) : MutableMap.MutableEntry<Any?, Any?> {

    /**
     * map.current must be non-null when the entry is constructed, or the !! throws.
     */
    override val key = map.current!!.key
    override var value = map.current!!.value

    override fun setValue(newValue: Any?): Any? {
        if (map.stateMap.modification != map.expectedModification) {
            throw ConcurrentModificationException()
        }

        val oldValue = value

        map.stateMap.put(key, newValue)

        value = newValue

        return oldValue
    }
}
