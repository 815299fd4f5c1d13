// Stand-in for Google Sign-In (play-services-auth; a sign-in service, not rebuilt here): it yields
// an ID token for the app's code to send to its server. Only the members the app calls.
package com.google.android.gms.auth.api.signin

/** What the app asks of a sign-in: the web client id the ID token is for, and the email. */
class GoogleSignInOptions private constructor(
    val serverClientId: String?,
    val emailRequested: Boolean,
) {
    class Builder(options: GoogleSignInOptions) {
        private var serverClientId = options.serverClientId
        private var emailRequested = options.emailRequested

        fun requestIdToken(serverClientId: String): Builder = apply { this.serverClientId = serverClientId }

        fun requestEmail(): Builder = apply { emailRequested = true }

        fun build() = GoogleSignInOptions(serverClientId, emailRequested)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, false)
    }
}
