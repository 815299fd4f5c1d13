/*
 * Supplies one shared DialogInterface click listener that simply dismisses whichever dialog fired
 * the click.
 */
package com.valvivik.android.ui.more.fragments

import android.content.DialogInterface

class DismissDialogListener : DialogInterface.OnClickListener {
    companion object {
        val dismissListener = DismissDialogListener()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
