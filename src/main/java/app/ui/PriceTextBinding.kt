/*
 * Property delegate that, after each assignment, copies the new string into the pricing element's
 * price view and invalidates the element so it redraws.
 */
package app.ui

import com.valvivik.android.core.ui.Baby2BodyPricingElement
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PriceTextBinding(itemView: Any?, initialValue: String, val element: Baby2BodyPricingElement) : ObservableProperty<String>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
        element.priceView.text = newValue
        element.invalidate()
    }
}
