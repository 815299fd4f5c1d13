package app.repository

import sd.b_2

/**
 * Holds signup errors per field. Each list is null by default and may hold null entries.
 */
class SignupErrors {
    @b_2("email")
    val email: List<String?>? = null

    @b_2("password1")
    val password1: List<String?>? = null
}
