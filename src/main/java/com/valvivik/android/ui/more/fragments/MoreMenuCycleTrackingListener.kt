/*
 * Opens the cycle tracking screen from the more menu through its navigation action, passing an
 * empty argument bundle.
 */
package com.valvivik.android.ui.more.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.valvivik.android.R

class MoreMenuCycleTrackingListener(private val fragment: MoreMenuFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController().navigate(R.id.more_to_cycle_tracking, Bundle())
    }
}
