/*
 * Stateless button listener that only dismisses the dialog it belongs to.
 */
package app.timeline

import android.content.DialogInterface

object JournalDismissListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
