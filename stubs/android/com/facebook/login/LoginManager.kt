// Stand-in for the Facebook SDK's login (a sign-in service, not rebuilt here): it yields an access
// token for the app's code to send to its server, and makes no network call. Only the members the app calls.
package com.facebook.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.LoginStatusCallback
import com.facebook.internal.CallbackManagerImpl

class LoginManager private constructor() {

    /** Opens the login screen; its result reaches the callback through the fragment's CallbackManager. */
    fun logIn(fragment: Fragment, permissions: Collection<String>) {
        val intent = Intent(fragment.requireContext(), FacebookLoginActivity::class.java)
            .putExtra(FacebookLoginActivity.EXTRA_PERMISSIONS, permissions.toTypedArray())
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, LOGIN_REQUEST_CODE)
    }

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        (callbackManager as CallbackManagerImpl).registerCallback(LOGIN_REQUEST_CODE) { resultCode, data ->
            val token = data?.getStringExtra(FacebookLoginActivity.EXTRA_TOKEN)
            when {
                resultCode == Activity.RESULT_CANCELED -> callback.onCancel()
                token == null -> callback.onError(FacebookException("No access token in the login result"))
                else -> {
                    val accessToken = AccessToken(token, data.getStringExtra(FacebookLoginActivity.EXTRA_USER_ID).orEmpty())
                    AccessToken.currentAccessToken = accessToken
                    val granted = data.getStringArrayExtra(FacebookLoginActivity.EXTRA_PERMISSIONS)?.toSet().orEmpty()
                    callback.onSuccess(LoginResult(accessToken, granted))
                }
            }
            true
        }
    }

    /** Reports the session of an earlier login, if one is still open. */
    fun retrieveLoginStatus(context: Context, callback: LoginStatusCallback) {
        val token = AccessToken.currentAccessToken
        if (token != null) callback.onCompleted(token) else callback.onFailure()
    }

    fun logOut() {
        AccessToken.currentAccessToken = null
    }

    companion object {
        const val LOGIN_REQUEST_CODE = 64206
        private val INSTANCE = LoginManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
