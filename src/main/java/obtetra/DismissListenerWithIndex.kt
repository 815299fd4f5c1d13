/*
 * Dismisses the dialog on any click; the index argument is never read.
 */
package obtetra

import android.content.DialogInterface

object DismissListenerWithIndex : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, index: Int) {
        di.dismiss()
    }
}
