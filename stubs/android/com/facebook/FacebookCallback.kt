// Stand-in for the Facebook SDK's login (a sign-in service, not rebuilt here): it yields an access
// token for the app's code to send to its server, and makes no network call. Only the members the app calls.
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}
