/*
 * Builds NavDirections for two argument-taking actions from the zen den screen. The private
 * constructor and the private data classes leave the companion functions as the only way to create
 * them. Each direction pairs a fixed action id with a Bundle whose keys must match the argument
 * names the navigation graph declares for that action.
 */
package com.valvivik.android.ui.evvenex

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvivik.android.R
import com.valvivik.android.data.PaywallType
import com.valvivik.android.data.ReferenceType
import com.valvivik.android.domain.model.ContentNavigationPayload

/** The zen den's navigation actions that take arguments (the form Safe Args writes). */
class EvveNexFragmentDirections private constructor() {

    private data class EvveNexToBreathDest(val payload: ContentNavigationPayload?) : NavDirections {
        override val actionId: Int get() = R.id.zen_den_to_breathing
        /**
         * A fresh Bundle is built on each read; a null payload is still stored under the key
         * payload, as a null Parcelable.
         */
        override val arguments: Bundle get() = Bundle().apply { putParcelable("payload", payload) }
    }

    private data class EvveNexToPaywall(
        val referenceType: ReferenceType,
        val paywallType: PaywallType,
        val bundleId: Int
    ) : NavDirections {
        override val actionId: Int get() = R.id.zen_den_to_paywall
        override val arguments: Bundle
            get() = Bundle().apply {
                // Both types go in as Serializable, so the destination has to read them back as
                // Serializable under the same keys.
                putSerializable("referenceType", referenceType)
                putSerializable("paywallType", paywallType)
                putInt("bundleId", bundleId)
            }
    }

    companion object {
        fun evveNexToBreathDest(payload: ContentNavigationPayload?): NavDirections = EvveNexToBreathDest(payload)

        fun evveNexToPaywall(referenceType: ReferenceType, paywallType: PaywallType, bundleId: Int): NavDirections =
            EvveNexToPaywall(referenceType, paywallType, bundleId)
    }
}
