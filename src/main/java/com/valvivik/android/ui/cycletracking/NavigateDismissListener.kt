/*
 * Dialog button handler that closes the dialog and then navigates back from the given fragment.
 */
package com.valvivik.android.ui.cycletracking

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController

class NavigateDismissListener(
    private val fragment: CycleTrackingFragment
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        // Pops one destination off the fragment's navigation back stack.
        fragment.findNavController()
            .popBackStack()
    }
}
