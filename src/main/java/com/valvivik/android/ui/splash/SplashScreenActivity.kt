/*
 * Shows the splash animation, configures remote config with a one-hour minimum fetch interval and
 * all-false defaults, then fetches and activates it. Only after that fetch finishes, whether it
 * succeeded or failed, does it route the user. A logged-out session goes straight to the
 * get-started screen, while a logged-in one asks the view model to check the session. The view
 * model's state then opens the main screen or the get-started screen, or shows an error dialog
 * whose OK button closes the activity.
 */
package com.valvivik.android.ui.splash

import android.app.AlertDialog
import android.graphics.drawable.AnimationDrawable
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.valvivik.android.R
import com.valvivik.android.data.UserSession
import com.valvivik.android.ui.getstarted.GetStartedActivity
import com.valvivik.android.ui.main.MainActivity
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.Logger
import app.nav.ConnectionErrorMarker
import app.nav.ErrorMarker
import app.nav.LoggedOutMarker
import app.nav.SuccessMarker
import app.repository.UserSessionRepository

@AndroidEntryPoint
class SplashScreenActivity : AppCompatActivity(R.layout.activity_splash_screen) {

    private val viewModel: SplashScreenViewModel by viewModels()

    @Inject
    lateinit var userSessionRepository: UserSessionRepository
    /**
     * The lazy lookup waits until the fetch listener first reads the session, by which point
     * injection has already filled the repository field.
     */
    private val userSession: UserSession by lazy { userSessionRepository.getUserSession() }

    companion object {
        const val RESULT_CODE = 0
    }

    override fun onStart() {
        super.onStart()
        // The layout's background must be an AnimationDrawable, or this cast throws.
        val animationDrawable = findViewById<RelativeLayout>(R.id.layout).background as AnimationDrawable
        // Each frame fades in over 10 ms and fades out over 2000 ms.
        animationDrawable.setEnterFadeDuration(10)
        animationDrawable.setExitFadeDuration(2000)
        animationDrawable.start()

        val mFirebaseRemoteConfig = Firebase.remoteConfig
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600).build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        // Every feature stays off until the fetched config turns it on
        mFirebaseRemoteConfig.setDefaultsAsync(
            mapOf(
                "breathing" to false,
                "subscription_check" to false,
                "daily_bites" to false,
                "screenshot_detector" to false,
                "google_cast" to false,
                "bookmarks" to false,
                "track_reminders" to false,
                "cycle_tracking" to false,
                "force_premium" to false,
                "zen_den" to false,
                "kitchen" to false
            )
        )

        val remoteConfig = Firebase.remoteConfig
        val task = remoteConfig.fetchAndActivate()
        // Because the listener is bound to this activity, it is dropped if the activity stops
        // before the fetch completes.
        task.addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                Logger.log("Firebase remote config completed")

                // The flag is only written to the log here and nothing else reads it.
                val resolve = Firebase.remoteConfig.getBoolean("breathing")
                Logger.log("breathing " + resolve)
            } else {
                Logger.logError("Firebase remote config incompleted")
            }

            // Routing runs on both the success and the failure branch, so a failed fetch still
            // lets the user through on the defaults or on the values activated earlier.
            if (userSession.isLoggedIn) {
                viewModel.checkSession()
            } else {

                GetStartedActivity.launch(this)
                finish()
            }
        }

        // take() is called on each event. A null result matches none of the branches, so the
        // screen stays as it is.
        viewModel.state.observe(this) { event ->
            when (val state = event?.take()) {
                is SuccessMarker -> {
                    MainActivity.start(this)
                    finish()
                }
                is ErrorMarker -> {
                    // Neither dialog offers a retry, so OK simply closes the splash screen.
                    AlertDialog.Builder(this)
                        .setTitle(getString(R.string.generic_error_title))
                        .setMessage(getString(R.string.generic_error_message))
                        .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                        .show()
                }
                is ConnectionErrorMarker -> {
                    AlertDialog.Builder(this)
                        .setTitle(getString(R.string.generic_connection_error_title))
                        .setMessage(getString(R.string.generic_connection_error_message))
                        .setPositiveButton(
                            android.R.string.ok
                        ) { _, _ -> finish() }
                        .show()
                }
                is LoggedOutMarker -> {
                    // An inactive session is sent to the same screen as a user who never logged
                    // in.
                    GetStartedActivity.launch(this)
                    finish()
                }
            }
        }
    }
}
