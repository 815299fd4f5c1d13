/*
 * Single shared listener that dismisses the dialog for any button index.
 */
package app.article

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
