/*
 * Click listener dismissing its dialog, whichever button was pressed.
 */
package app.support

import android.content.DialogInterface

val DismissDialogListener = DialogInterface.OnClickListener { dialog, _ ->
  dialog.dismiss()
}
