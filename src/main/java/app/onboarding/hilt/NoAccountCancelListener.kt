/*
 * Dismisses the dialog when any of its buttons is clicked.
 */
package app.onboarding.hilt

import android.content.DialogInterface

object NoAccountCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
