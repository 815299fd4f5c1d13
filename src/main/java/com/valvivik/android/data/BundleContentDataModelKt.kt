/*
 * Turns one BundleContentDataModel into a database BundleContentEntity or a domain BundleContent,
 * and copies most fields unchanged. The two mappings differ where the entity needs flat or
 * non-null values: the creators, the duplication index and the completion flag.
 */
package com.valvivik.android.data

import com.valvivik.android.domain.model.BundleContent
import com.valvivik.android.domain.model.ContentCreator
import com.valvivik.android.domain.model.FitnessCategory
import com.valvivik.android.persistence.db.entity.BundleContentEntity

/**
 * The entity stores creators only as their ids, and a null list becomes an empty one. A null
 * dupIndex is saved as 0 with duplicated set to false, so only the duplicated column tells a real
 * index 0 from a missing one. For example, dupIndex 3 gives 3 and true. completed is true only
 * when userCompleted is exactly true.
 */
fun BundleContentDataModel.toBundleContentEntity() = BundleContentEntity (
    serverId = serverId,
    id = id,
    dupIndex = dupIndex ?: 0,
    sortValue = sortValue,
    contentBucket = contentBucket,
    contentDay = contentDay,
    contentDayPostJoined = contentDayPostJoined,
    contentWeek = contentWeek,
    contentTag = contentTag,
    contentCreator = contentCreator.orEmpty().map{ it.id },
    ingredients = ingredients,
    fitnessCategory = fitnessCategory,
    location = location,
    title = title,
    videoUrl = videoUrl,
    contentFile = contentFile,
    premiumContent = isPremiumContent,
    premiumPlaceholderImage = premiumPlaceholderImage,
    slug = slug,
    summary = summary,
    content = content,
    date_added = date_added,
    date_modified = date_modified,
    time = time,
    active = active,
    createdBy = createdBy,
    contentNavigationPayload = contentNavigationPayload,
    bookmarked = isBookmarked,
    completed = userCompleted == true,
    duplicated = dupIndex != null
)

/**
 * Unlike the entity mapping, creators become full domain objects, dupIndex and userCompleted pass
 * through as they are, and isDuplicated is true whenever dupIndex is present.
 */
fun BundleContentDataModel.toDomainModel() = BundleContent (
    serverId = serverId,
    id = id,
    sortValue = sortValue,
    contentBucket = contentBucket,
    contentDay = contentDay,
    contentDayPostJoined = contentDayPostJoined,
    contentWeek = contentWeek,
    contentTag = contentTag,
    contentCreator = contentCreator.map{ it.toDomainModel() },
    ingredients = ingredients,
    fitnessCategory = fitnessCategory,
    location = location,
    title = title,
    videoUrl = videoUrl,
    contentFile = contentFile,
    isPremiumContent = isPremiumContent,
    premiumPlaceholderImage = premiumPlaceholderImage,
    slug = slug,
    summary = summary,
    content = content,
    date_added = date_added,
    date_modified = date_modified,
    time = time,
    active = active,
    createdBy = createdBy,
    contentNavigationPayload = contentNavigationPayload,
    isBookmarked = isBookmarked,
    completed = userCompleted,
    isDuplicated = dupIndex != null,
    dupIndex = dupIndex
)
