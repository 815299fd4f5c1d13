/*
 * Stateless dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package app.fitness.ui

import android.content.DialogInterface

object DismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
