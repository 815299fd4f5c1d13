package com.valvivik.android.ui.fitness.fragment

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController

class PreferencesDialogClickListener(
    private val fragment: FitnessStudioPreferencesFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog is dismissed before navigateUp() is called on the nav controller. The pressed button
        // (which) is not checked.
        dialog.dismiss()
        fragment.findNavController().navigateUp()
    }

}
