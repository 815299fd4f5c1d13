/*
 * Dismisses the dialog it is attached to, then pops the fragment's navigation back stack down to
 * the get-started destination; passing false keeps that destination on the stack.
 */
package com.valvivik.android.ui.getstarted

import android.content.DialogInterface
import com.valvivik.android.R
import androidx.navigation.fragment.NavHostFragment

class InterestDialogClickListener(private val fragment: GetStartedInterestFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.run {
            this.dismiss()
        }
        NavHostFragment.findNavController(fragment).popBackStack(
            R.id.get_started_dest,
            false
        )
    }
}
