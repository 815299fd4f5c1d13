/*
 * Dialog button handler that dismisses the dialog, whatever button index it receives.
 */
package com.valvivik.android.ui.cycletracking

import android.content.DialogInterface

object CancelDialogListener : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) = dialog.dismiss()
}
