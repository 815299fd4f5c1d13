// Stand-in for the Facebook SDK's login (a sign-in service, not rebuilt here): it yields an access
// token for the app's code to send to its server, and makes no network call. Only the members the app calls.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * The Facebook login screen: it logs the device's one Facebook user in at once and returns its
 * access token, "facebook-token:<email>", with the permissions that were asked for.
 */
class FacebookLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(
            RESULT_OK, Intent()
                .putExtra(EXTRA_TOKEN, "facebook-token:$ACCOUNT_EMAIL")
                .putExtra(EXTRA_USER_ID, ACCOUNT_EMAIL)
                .putExtra(EXTRA_PERMISSIONS, intent.getStringArrayExtra(EXTRA_PERMISSIONS))
        )
        finish()
    }

    companion object {
        const val EXTRA_TOKEN = "token"
        const val EXTRA_USER_ID = "userId"
        const val EXTRA_PERMISSIONS = "permissions"
        const val ACCOUNT_EMAIL = "facebook.user@example.com"
    }
}
