/*
 * Turns a ContentDataModel into a ContentEntity for the database. For most list fields, only the
 * first element is kept. Enum fields are resolved by comparing that element's name with each
 * constant's text, and they are null when nothing matches. Null strings become "" and null
 * booleans become false. A missing dupIndex is stored as 0, and duplicated records whether a
 * dupIndex was given.
 */
package com.valvivik.android.data

import com.valvivik.android.domain.model.FitnessCategory
import com.valvivik.android.persistence.db.entity.ContentEntity

/**
 * dbStatsId is also stored as bundleId. dateAdded and dateModified each fill two entity fields.
 * For example, a first bucket named "Foo" that matches no BucketType text leaves contentBucket
 * null.
 */
fun ContentDataModel.toEntity(firebaseStatsId: Int? = null, dbStatsId: Int? = null): ContentEntity {
    // serverId joins both stats ids, id and dupIndex with no separator, and a null stats id prints
    // as "null". For example, 3, null, 12 and no dupIndex give "3null120".
    return ContentEntity(
        id = id,
        serverId = "$firebaseStatsId$dbStatsId$id${dupIndex ?: 0}",
        bundleId = dbStatsId,
        dupIndex = dupIndex ?: 0,
        contentBucket = contentBucket?.firstOrNull()?.name?.let { name -> BucketType.values().firstOrNull { it.text == name } },
        contentType = contentType?.name?.let { name -> ContentType.values().firstOrNull { it.text == name } },
        contentTagType = contentTags?.firstOrNull()?.name?.let { name -> ContentTagType.values().firstOrNull { it.text == name } },
        day = contentDay?.firstOrNull()?.day,
        week = contentWeek?.firstOrNull()?.week,
        fitnessCategory = fitnessCategory?.firstOrNull()?.name?.let { name -> FitnessCategory.values().firstOrNull { it.text == name } },
        contentNavigation = contentNavigation?.name?.let { name -> ContentNavigation.values().firstOrNull { it.text == name } },
        title = title ?: "",
        videoUrl = videoUrl,
        contentFile = contentFile,
        premiumContent = isPremiumContent ?: false,
        slug = slug,
        summary = summary ?: "",
        content = content ?: "",
        premiumPlaceholderImage = premiumPlaceholderImage,
        active = active ?: false,
        contentNavigationPayload = contentNavigationPayload,
        time = time,
        bookmarked = isBookmarked ?: false,
        date_added = dateAdded,
        dateModified = dateModified,
        dateAdded = dateAdded,
        date_modified = dateModified,
        createdBy = createdBy,
        completed = userCompleted,
        sortValue = sortValue,
        duplicated = dupIndex != null
    )
}
