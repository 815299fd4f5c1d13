/*
 * Shows a list on a NumberPicker wheel: setting data maps positions 0 to size minus 1 onto the
 * items, and the wheel's value is the selected index.
 */
package app.timeline

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/** A wheel picker over a list of items, each shown by its toString(). */
class ListPicker(context: Context, attrs: AttributeSet?) : NumberPicker(context, attrs) {

    var data: List<Any> = emptyList()
        set(value) {
            field = value
            displayedValues = null
            minValue = 0
            // maxOf keeps an empty list at the range 0..0; three items give 0..2.
            maxValue = maxOf(0, value.size - 1)
            displayedValues = if (value.isEmpty()) null else value.map { it.toString() }.toTypedArray()
            wrapSelectorWheel = false
        }

    val selectedIndex: Int
        get() = value

    fun setSelectedIndex(index: Int, animate: Boolean) {
        value = index
    }
}
