/*
 * Opens the paywall from the more menu, passing the default paywall type and the account as the
 * reference through the generated navigation arguments.
 */
package com.valvivik.android.ui.more.fragments

import android.view.View
import androidx.navigation.fragment.findNavController
import com.valvivik.android.data.PaywallType
import com.valvivik.android.data.ReferenceType
import moremenu.PaywallArgs

// Navigates to Paywall
class MoreMenuPaywallListener(private val fragment: MoreMenuFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val action = PaywallArgs(PaywallType.defaultType, ReferenceType.Account, -1)
        fragment.findNavController().navigate(action)
    }
}
