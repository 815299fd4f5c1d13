/*
 * Singleton click handler that closes the dialog and ignores the button index.
 */
package app.fitness.ui

import android.content.DialogInterface

object DismissOnlyListener : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
