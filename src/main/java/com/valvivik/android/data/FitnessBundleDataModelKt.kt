@file:JvmName("FitnessBundleDataModelKt")

package com.valvivik.android.data

import com.valvivik.android.domain.model.Bundle
import com.valvivik.android.persistence.db.entity.BundleEntity

/**
 * A null nested list becomes an empty id list, so the entity never gets null for equipment,
 * content or contentCreator. Content is keyed by serverId, while equipment and creators use id.
 */
fun FitnessBundleDataModel.toBundleEntity(): BundleEntity {
    return BundleEntity(
        id = this.id,
        equipment = equipment?.map { it.id } ?: emptyList(),
        level = this.level,
        category = this.category,
        tags = this.tags,
        content = this.content?.map { it.serverId } ?: emptyList(),
        type = this.type,
        location = this.location,
        contentDay = this.contentDay,
        contentCreator = this.contentCreator?.map { it.id } ?: emptyList(),
        placeholderImage = this.placeholderImage,
        title = this.title,
        sortIndex = this.sortIndex,
        summary = this.summary,
        time = this.time,
        createdBy = this.createdBy,
        dateAdded = this.dateAdded,
        dateModified = this.dateModified,
        contentWeek = this.contentWeek,
        completed = this.completed,
        weekBundle = this.weekBundle,
    )
}

/**
 * Unlike toBundleEntity, a null nested list stays null here. Each nested item is mapped to its
 * domain type instead of being reduced to an id.
 */
fun FitnessBundleDataModel.toDomainModel(): Bundle {
    return Bundle(
        id = this.id,
        equipment = equipment?.map { it.toDomainModel() },
        level = this.level,
        category = this.category,
        tags = this.tags,
        content = this.content?.map { it.toDomainModel() },
        type = this.type,
        location = this.location,
        contentDay = this.contentDay,
        contentCreator = this.contentCreator?.map { it.toDomainModel() },
        placeholderImage = this.placeholderImage,
        title = this.title,
        sortIndex = this.sortIndex,
        summary = this.summary,
        time = this.time,
        createdBy = this.createdBy,
        dateAdded = this.dateAdded,
        dateModified = this.dateModified,
        contentWeek = this.contentWeek,
        completed = this.completed,
        weekBundle = this.weekBundle,
    )
}
