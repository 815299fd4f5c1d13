package com.valvivik.android.ui.more.fragments

import android.view.View
import androidx.navigation.fragment.findNavController
import com.valvivik.android.data.PaywallType
import com.valvivik.android.data.ReferenceType

// Navigates to Paywall
class MoreMenuPaywallListener(private val fragment: MoreMenuFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Every purchase flow opened from this menu carries ReferenceType.Account as its
        // reference.
        val action = MorePaywallDirections.actionPurchase(reference = ReferenceType.Account)
        fragment.findNavController().navigate(action)
    }
}
