/*
 * Hosts the get-started screens, initializing the Facebook SDK with the application context before
 * setting its layout.
 */
package com.valvivik.android.ui.getstarted

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.valvivik.android.R
import com.facebook.FacebookSdk
import app.onboarding.hilt.HiltGetStartedActivity

class GetStartedActivity : HiltGetStartedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FacebookSdk.sdkInitialize(applicationContext)
        setContentView(R.layout.activity_get_started)
    }

    companion object {
        /**
         * Starts this activity from another one and swaps the default transition for a fade, which
         * takes effect because it directly follows startActivity.
         */
        fun launch(activity: ComponentActivity) {
            activity.startActivity(Intent(activity, GetStartedActivity::class.java))
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
}
