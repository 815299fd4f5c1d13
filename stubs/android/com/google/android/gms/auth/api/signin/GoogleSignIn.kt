// Stand-in for Google Sign-In (play-services-auth; a sign-in service, not rebuilt here): it yields
// an ID token for the app's code to send to its server. Only the members the app calls.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    /** Status code of a sign-in the user left without choosing an account. */
    const val SIGN_IN_CANCELLED = 12501

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(activity, options)

    /** Reads the account from the sign-in screen's result; no token means the sign-in failed. */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val idToken = data?.getStringExtra(SignInHubActivity.EXTRA_ID_TOKEN)
            ?: return Tasks.forException(ApiException(Status(if (data == null) SIGN_IN_CANCELLED else CommonStatusCodes.ERROR)))
        return Tasks.forResult(GoogleSignInAccount(idToken, data.getStringExtra(SignInHubActivity.EXTRA_EMAIL)))
    }
}
