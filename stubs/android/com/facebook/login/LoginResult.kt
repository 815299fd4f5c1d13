// Stand-in for the Facebook SDK's login (a sign-in service, not rebuilt here): it yields an access
// token for the app's code to send to its server, and makes no network call. Only the members the app calls.
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(val accessToken: AccessToken, val recentlyGrantedPermissions: Set<String>)
