package com.valvivik.android.ui.more.fragments

import android.content.DialogInterface
import android.content.Intent
import androidx.navigation.fragment.findNavController
import com.valvivik.android.R
import com.valvivik.android.ui.main.MainActivity

/** Error dialog of report a loss: only closes the dialog. */
object ReportALossErrorListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/**
 * "Let's go" after a loss reported by a user who stays on to conceive: the stage has changed, so
 * the main screen starts over with that stage's content.
 */
class ReportALossLetsGoListener(private val fragment: ReportALossFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val activity = fragment.requireActivity()
        activity.startActivity(
            Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity.finish()
    }
}

/** "Not now": the loss is recorded; the user goes back to the More menu. */
class ReportALossNotNowListener(private val fragment: ReportALossFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.findNavController().popBackStack(R.id.more_dest, false)
    }
}
