/*
 * Shared click handler that closes the dialog; the button id goes unused.
 */
package com.valvivik.android.ui.cycletracking

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface,
        id: Int
    ) = dialog.dismiss()
}
