// Stand-in for Google Sign-In (play-services-auth; a sign-in service, not rebuilt here): it yields
// an ID token for the app's code to send to its server. Only the members the app calls.
package com.google.android.gms.auth.api.signin.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * The sign-in screen: it signs in the device's one account at once and returns its ID token,
 * "google-id-token:<email>", and the email when it was requested.
 * Needs a manifest entry (the real library's AAR declares this activity).
 */
class SignInHubActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val result = Intent()
            .putExtra(EXTRA_ID_TOKEN, "google-id-token:$ACCOUNT_EMAIL")
        if (intent.getBooleanExtra(EXTRA_REQUEST_EMAIL, false)) result.putExtra(EXTRA_EMAIL, ACCOUNT_EMAIL)
        setResult(RESULT_OK, result)
        finish()
    }

    companion object {
        const val EXTRA_SERVER_CLIENT_ID = "serverClientId"
        const val EXTRA_REQUEST_EMAIL = "requestEmail"
        const val EXTRA_ID_TOKEN = "idToken"
        const val EXTRA_EMAIL = "email"
        const val ACCOUNT_EMAIL = "google.user@example.com"
    }
}
