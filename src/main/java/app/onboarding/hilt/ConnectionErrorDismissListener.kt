/*
 * Dialog button handler that only dismisses the dialog, whichever button is pressed.
 */
package app.onboarding.hilt

import android.content.DialogInterface

object ConnectionErrorDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
