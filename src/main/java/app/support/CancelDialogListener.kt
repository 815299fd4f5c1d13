/*
 * Button click listener that dismisses the dialog it belongs to.
 */
package app.support

import android.content.DialogInterface

val CancelDialogListener = DialogInterface.OnClickListener { dialog, _ ->
  dialog.dismiss()
}
