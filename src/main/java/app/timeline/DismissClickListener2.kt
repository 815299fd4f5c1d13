/*
 * Dialog button listener that only dismisses the clicked dialog.
 */
package app.timeline

import android.content.DialogInterface

val DismissClickListener2: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, _ ->
    dialog.dismiss()
}
