/*
 * Local record of a studio bundle; time and dates are kept as plain strings.
 */
package com.valvivik.android.persistence.db.entity.user_completion

data class B2BStudioBundleLocal(
    val id: Int,
    val title: String?,
    val placeholderImage: String?,
    val summary: String?,
    val time: String?,
    val createdBy: String?,
    val dateAdded: String?,
    val dateModified: String?

) {
}
