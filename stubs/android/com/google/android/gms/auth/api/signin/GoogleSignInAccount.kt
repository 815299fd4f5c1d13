// Stand-in for Google Sign-In (play-services-auth; a sign-in service, not rebuilt here): it yields
// an ID token for the app's code to send to its server. Only the members the app calls.
package com.google.android.gms.auth.api.signin

/** The signed-in account: the ID token the app sends to its server, and the email. */
class GoogleSignInAccount(val idToken: String?, val email: String?)
