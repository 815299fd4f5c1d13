package com.valvivik.android.persistence.db.entity

import com.valvivik.android.domain.model.BundleContent

/**
 * The ids carry over under the same names. Creators come from the argument, not the stored contentCreator ids; null gives an
 * empty list. Null lists become empty, null flags false, null sortValue 0.
 */
fun BundleContentEntity.toDomainModel(contentCreators: List<ContentCreatorEntity>? = emptyList())= BundleContent(
    id = id,
    serverId = serverId,
    contentBucket = contentBucket ?: emptyList(),
    contentDay = contentDay ?: emptyList(),
    contentDayPostJoined = contentDayPostJoined ?: emptyList(),
    contentWeek = contentWeek ?: emptyList(),
    contentTag = contentTag ?: emptyList(),
    contentCreator = contentCreators?.map { it.toDomainModel() } ?: emptyList(),
    ingredients = ingredients ?: emptyList(),
    fitnessCategory = fitnessCategory ?: emptyList(),
    location = location,
    title = title,
    videoUrl = videoUrl,
    contentFile = contentFile,
    isPremiumContent = premiumContent ?: false,
    premiumPlaceholderImage = premiumPlaceholderImage,
    slug = slug,
    summary = summary,
    content = content,
    date_added = date_added,
    date_modified = date_modified,
    time = time,
    active = active ?: false,
    createdBy = createdBy,
    contentNavigationPayload = contentNavigationPayload,
    isBookmarked = bookmarked ?: false,
    completed = completed,
    sortValue = sortValue ?: 0,
    isDuplicated = duplicated,
    dupIndex = dupIndex
)
