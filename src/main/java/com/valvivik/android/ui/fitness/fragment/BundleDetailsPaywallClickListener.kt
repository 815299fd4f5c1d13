/*
 * Handles a click on the bundle details screen: it packs the default paywall type, a FitnessStudio
 * reference type and the fragment's bundle id into a Bundle, then navigates to the paywall
 * destination with it.
 */
package com.valvivik.android.ui.fitness.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.navigation.fragment.findNavController
import com.valvivik.android.R
import com.valvivik.android.data.PaywallType
import com.valvivik.android.data.ReferenceType
import java.io.Serializable

class BundleDetailsPaywallClickListener(
    private val fragment: FitnessStudioBundleDetailsFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val paywallType = PaywallType.defaultType
        val referenceType = ReferenceType.FitnessStudio
        // The id is read at click time, so the fragment's current bundle id is sent.
        val bundleId = fragment.bundleId

        val arguments = Bundle()
        // This runtime class check chooses putParcelable or putSerializable by the interface
        // ReferenceType implements; if it implements neither, the "referenceType" key is left out
        // of the arguments.
        if (Parcelable::class.java.isAssignableFrom(ReferenceType::class.java)) {
            arguments.putParcelable("referenceType", referenceType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReferenceType::class.java)) {
            arguments.putSerializable("referenceType", referenceType as Serializable)
        }
        arguments.putInt("bundleId", bundleId)
        if (Parcelable::class.java.isAssignableFrom(PaywallType::class.java)) {
            arguments.putParcelable("paywallType", paywallType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaywallType::class.java)) {
            arguments.putSerializable("paywallType", paywallType as Serializable)
        }

        fragment.findNavController().navigate(R.id.action_bundle_details_to_paywall, arguments)

    }

}
