/*
 * Dialog click handler that performs no action for any button.
 */
package app.fitness.ui

import android.content.DialogInterface

object NoOpListener : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // Do nothing
    }
}
