/*
 * Lists the profile field names in a fixed order; the list is assigned once, when the object first
 * loads.
 */
package app.persistence

object ProfileKeys {

    val FIELD_NAMES : List<String>

    init {
        FIELD_NAMES = listOf(
            "USER_NAME",
            "EMAIL",
            "DATE_BIRTH",
            "DATE_DUE",
            "DATE_TRYING",
            "PREMIUM_ENABLED",
            "FORCED_PREMIUM_ENABLED",
            "PROFILE_PICTURE_URL")
    }
}
