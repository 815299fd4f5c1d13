package com.valvivik.android.persistence.db.entity

import com.valvivik.android.domain.model.BundleContent

/**
 * The ids swap here: the domain id takes the entity serverId, and the domain serverId takes the
 * entity id. Creators come from the argument, not the stored contentCreator ids; null gives an
 * empty list. Null lists become empty, null flags false, null sortValue 0.
 */
fun BundleContentEntity.toDomainModel(contentCreators: List<ContentCreatorEntity>? = emptyList())= BundleContent(
    id = serverId,
    serverId = id,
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
    premiumContent = premiumContent ?: false,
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
    bookmarked = bookmarked ?: false,
    completed = completed,
    sortValue = sortValue ?: 0,
    duplicated = duplicated,
    dupIndex = dupIndex
)
