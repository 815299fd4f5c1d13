/*
 * Gson fills email and password1 with per-field messages; null when absent.
 */
package app.repository

import com.google.gson.annotations.SerializedName

class SignupErrors {
    @SerializedName("email")
    val email: List<String?>? = null

    @SerializedName("password1")
    val password1: List<String?>? = null
}
