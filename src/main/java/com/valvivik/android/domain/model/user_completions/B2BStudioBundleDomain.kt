/*
 * Holds one studio bundle for the domain layer; only id is required, and every descriptive and
 * date field may be null.
 */
package com.valvivik.android.domain.model.user_completions

data class B2BStudioBundleDomain(
    val id: Int,
    val title: String?,
    val placeholderImage: String?,
    val summary: String?,
    val time: String?,
    val createdBy: String?,
    val dateAdded: String?,
    val dateModified: String?

)
