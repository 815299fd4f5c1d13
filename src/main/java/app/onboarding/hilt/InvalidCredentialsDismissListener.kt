/*
 * Dialog click handler whose only effect is to dismiss the dialog.
 */
package app.onboarding.hilt

import android.content.DialogInterface

object InvalidCredentialsDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
