/*
 * Closes the dialog on any button press, ignoring which button was pressed.
 */
package obtetra

import android.content.DialogInterface

object DismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
    }
}
