/*
 * Button handler that closes its dialog, whatever button was pressed.
 */
package app.onboarding.hilt

import android.content.DialogInterface

object DialogDismissListener7 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
