/*
 * Dialog button listener that dismisses the dialog whichever button was pressed.
 */
package app.article

import android.content.DialogInterface

class DismissClickListener(requestCode: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
