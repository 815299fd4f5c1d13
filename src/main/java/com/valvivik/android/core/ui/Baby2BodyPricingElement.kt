/*
 * A selectable pricing card that shows badge, duration, price and subtitle for one subscription
 * option. The init block inflates the layout, looks up its child views, then sets the text and
 * selection from XML attributes. Text and selected state are kept in delegated properties bound to
 * this element. setSkuElement later fills them from a Baby2BodySku, hides the loading spinner and
 * keeps the sku so its SkuDetails can be read back.
 */
package com.valvivik.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.android.billingclient.api.SkuDetails
import com.valvivik.android.R
import com.valvivik.android.data.Baby2BodySku
import app.ui.BadgeTextBinding
import app.ui.DurationTextBinding
import app.ui.PriceTextBinding
import app.ui.SubtitleTextBinding
import app.ui.SelectedStateBinding

/**
 * Represents a simple pricing element including price, subtitle, badge, duration
 */
class Baby2BodyPricingElement(context : Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * Stays null until setSkuElement runs. Until then, both getters return null.
     */
    private var skuElement: Baby2BodySku? = null

    var callToActionCopy: String? = null
    lateinit var badgeView: TextView
    lateinit var durationView: TextView
    lateinit var priceView: TextView
    lateinit var subtitleView: TextView
    lateinit var layoutView: LinearLayout
    lateinit var loadingView : ProgressBar

    /**
     * Each text property is stored and read through its own binding delegate, which is given this
     * element.
     */
    var badge: String by BadgeTextBinding("", "", this)
    var duration: String by DurationTextBinding("", "", this)
    var price: String by PriceTextBinding("", "", this)
    var subtitle: String by SubtitleTextBinding("", "", this)

    private var layoutSelected: Boolean by SelectedStateBinding(false, false, this)

    /**
     * The selection is kept in layoutSelected, not in View's own selected state.
     */
    override fun isSelected(): Boolean {
        return layoutSelected
    }

    override fun setSelected(selected: Boolean) {
        layoutSelected = selected
        invalidate()
    }

    fun setSkuElement(skuElement: Baby2BodySku) {
        loadingView.isVisible = false
        this.skuElement = skuElement
        // A null badge leaves the badge shown before unchanged.
        skuElement.badge?.let { badge = it }
        subtitle = skuElement.subtitle
        duration = skuElement.duration
        price = skuElement.price
        this.callToActionCopy = skuElement.callToActionCopy
        // This can only turn selection on. A sku with selected=false does not clear a selection
        // made earlier.
        if (skuElement.selected) {
            layoutSelected = true
        }
    }

    fun getSkuDetails(): SkuDetails? {
        return skuElement?.skuDetails
    }

    fun getSkuElement() : Baby2BodySku? {
        return skuElement
    }

    init {
        //inflate layout
        //xml values
        orientation = VERTICAL
        // The child views are assigned before the attribute values are written, so they are in
        // place when the delegated properties are first set.
        val view = View.inflate(context, R.layout.layout_baby2body_princing_element, this)
        badgeView = view.findViewById(R.id.badge)
        durationView = view.findViewById(R.id.duration)
        priceView = view.findViewById(R.id.price)
        subtitleView = view.findViewById(R.id.subtitle)
        layoutView = view.findViewById(R.id.layout)
        loadingView = view.findViewById(R.id.loading)
        val a = context.obtainStyledAttributes(
                attrs, R.styleable.Baby2BodyPricingElement
        )
        // A missing attribute gives an empty string, and a missing selected flag gives false.
        badge = a.getString(R.styleable.Baby2BodyPricingElement_badge) ?: ""
        duration = a.getString(R.styleable.Baby2BodyPricingElement_duration) ?: ""
        price = a.getString(R.styleable.Baby2BodyPricingElement_price) ?: ""
        subtitle = a.getString(R.styleable.Baby2BodyPricingElement_subtitle) ?: ""
        layoutSelected = a.getBoolean(R.styleable.Baby2BodyPricingElement_selected,false)

        // Don't forget this
        a.recycle()
    }

}
