/*
 * Maps a stored B2BStudioBundleLocal row to B2BStudioBundleDomain by copying all eight fields
 * unchanged, so nulls pass through and date strings stay unparsed.
 */
@file:JvmName("B2BStudioBundleDomainKt")

package com.valvivik.android.domain.model.user_completions

import com.valvivik.android.persistence.db.entity.user_completion.B2BStudioBundleLocal

fun B2BStudioBundleLocal.toDomain(): B2BStudioBundleDomain {
    return B2BStudioBundleDomain(
        id = id,
        title = title,
        placeholderImage = placeholderImage,
        summary = summary,
        time = time,
        createdBy = createdBy,
        dateAdded = dateAdded,
        dateModified = dateModified
    )
}
