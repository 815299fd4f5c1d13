/*
 * Shared, stateless dialog button handler that dismisses the dialog on any button.
 */
package app.timeline

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
  override fun onClick(di: DialogInterface, which: Int) {
    di.dismiss()
  }
}
