/*
 * Property delegate that mirrors a selected flag onto the pricing element's layout view, toggles
 * the badge, and invalidates the element after each assignment.
 */
package app.ui

import android.view.View
import com.valvivik.android.core.ui.Baby2BodyPricingElement
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SelectedStateBinding(itemView: Any?, initialValue: Boolean, val element: Baby2BodyPricingElement) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        element.layoutView.isSelected = newValue
        // The badge shows only when the element is selected and its text is non-empty; INVISIBLE
        // rather than GONE keeps the badge's layout space.
        if (element.badge.isNotEmpty() && newValue) {
            element.badgeView.visibility = View.VISIBLE
        } else {
            element.badgeView.visibility = View.INVISIBLE
        }
        element.invalidate()
    }
}
