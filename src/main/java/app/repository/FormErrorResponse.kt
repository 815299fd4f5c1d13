/*
 * Gson maps the JSON key non_field_errors to nonFieldErrors, which stays null when the key is
 * absent.
 */
package app.repository

import com.google.gson.annotations.SerializedName

class FormErrorResponse {
    @SerializedName("non_field_errors")
    val nonFieldErrors: List<String>? = null
}
