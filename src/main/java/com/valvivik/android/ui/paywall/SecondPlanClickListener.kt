/*
 * Handles a tap on the pro plan: passes the tapped pricing element to
 * PayWallFragment.setupActionButton, then marks only proPlan selected and clears basicPlan and
 * premiumPlan.
 */
package com.valvivik.android.ui.paywall

import android.view.View
import com.valvivik.android.core.ui.Baby2BodyPricingElement

class SecondPlanClickListener(private val fragment: PayWallFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view must be a Baby2BodyPricingElement, otherwise this cast throws
        // ClassCastException before any selection changes.
        PayWallFragment.setupActionButton(fragment, v as Baby2BodyPricingElement
        )
        fragment.binding.basicPlan.isSelected = false
        fragment.binding.proPlan.isSelected = true
        fragment.binding.premiumPlan.isSelected = false
    }
}
