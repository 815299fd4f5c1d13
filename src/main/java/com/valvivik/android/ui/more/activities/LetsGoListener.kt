package com.valvivik.android.ui.more.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.valvivik.android.ui.main.MainActivity

/**
 * "Let's go" after a change of stage: the main screen starts over, so every tab loads the new
 * stage's content, and the stage screen closes.
 */
class LetsGoListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.startActivity(
            Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity.finish()
    }
}
