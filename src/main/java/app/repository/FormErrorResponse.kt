package app.repository

import sd.b_2

/**
 * Holds errors not tied to a single field. The list stays null when none are given.
 */
class FormErrorResponse {
    @b_2("non_field_errors")
    val nonFieldErrors: List<String>? = null
}
