// Stand-in for the Facebook SDK's login (a sign-in service, not rebuilt here): it yields an access
// token for the app's code to send to its server, and makes no network call. Only the members the app calls.
package com.facebook

class AccessToken(val token: String, val userId: String) {
    companion object {
        /** The token of the last login, until logout. */
        @JvmStatic
        var currentAccessToken: AccessToken? = null
            internal set
    }
}
