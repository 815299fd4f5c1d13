package app.ui.injection

import android.content.DialogInterface
import com.instabug.bug.BugReporting

/**
 * "Report anyway" on the known-issue dialog: opens the bug reporter as the no-known-issue path does.
 */
object ReportAnywayDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        BugReporting.show(2)
    }
}
