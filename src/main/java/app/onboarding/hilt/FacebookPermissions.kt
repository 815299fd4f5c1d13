/*
 * Holds the two permission strings, email and public_profile, as one shared list.
 */
package app.onboarding.hilt

object FacebookPermissions {
    val facebookPermissions = listOf("email", "public_profile")
}
