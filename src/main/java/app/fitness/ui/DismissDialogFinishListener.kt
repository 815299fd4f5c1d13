/*
 * Dialog button handler that dismisses the dialog and finishes the fragment's host activity;
 * nothing is finished if the fragment is detached.
 */
package app.fitness.ui

import android.content.DialogInterface
import com.valvivik.android.ui.fitness.fragment.FitnessStudioBundleDetailsFragment

class DismissDialogFinishListener(private val fragment: FitnessStudioBundleDetailsFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, _ignored: Int) {
        dialogInterface.dismiss()
        fragment.activity?.finish()
    }
}
