/*
 * Holds an optional error value for each of three fields; null means no error.
 */
package app.onboarding.hilt

data class FormState(
    val userNameError: Int? = null,
    val emailError: Int? = null,
    val passwordError: Int? = null
)
