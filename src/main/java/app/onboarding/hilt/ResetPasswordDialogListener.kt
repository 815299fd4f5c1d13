/*
 * On any button click, navigates up one level from the reset-password fragment, back to the
 * previous destination.
 */
package app.onboarding.hilt

import android.content.DialogInterface

import androidx.navigation.fragment.NavHostFragment
import com.valvivik.android.ui.getstarted.ResetPasswordFragment

class ResetPasswordDialogListener(val fragment: ResetPasswordFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
