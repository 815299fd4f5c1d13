// Stand-in for the Facebook SDK's login (a sign-in service, not rebuilt here): it yields an access
// token for the app's code to send to its server, and makes no network call. Only the members the app calls.
package com.facebook.internal

import android.content.Intent
import com.facebook.CallbackManager

/** Hands an activity result to the callback registered for its request code. */
class CallbackManagerImpl : CallbackManager {
    private val callbacks = HashMap<Int, (Int, Intent?) -> Boolean>()

    fun registerCallback(requestCode: Int, callback: (resultCode: Int, data: Intent?) -> Boolean) {
        callbacks[requestCode] = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        callbacks[requestCode]?.invoke(resultCode, data) ?: false
}
