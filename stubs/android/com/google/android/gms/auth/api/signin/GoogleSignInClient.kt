// Stand-in for Google Sign-In (play-services-auth; a sign-in service, not rebuilt here): it yields
// an ID token for the app's code to send to its server. Only the members the app calls.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity

class GoogleSignInClient internal constructor(
    private val activity: Activity,
    private val options: GoogleSignInOptions,
) {
    /** Starts the sign-in screen; its result goes to GoogleSignIn.getSignedInAccountFromIntent. */
    val signInIntent: Intent
        get() = Intent(activity, SignInHubActivity::class.java)
            .putExtra(SignInHubActivity.EXTRA_SERVER_CLIENT_ID, options.serverClientId)
            .putExtra(SignInHubActivity.EXTRA_REQUEST_EMAIL, options.emailRequested)
}
