/*
 * Closes the dialog on any button press; the which argument is ignored.
 */
package app.onboarding.hilt

import android.content.DialogInterface

object DueDateErrorDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
