@file:JvmName("BundleEntityKt")

package com.valvivik.android.persistence.db.entity

import com.valvivik.android.domain.model.Bundle

/**
 * extension function to convert BundleEntity to Domain model
 * @param contentEntityList List<BundleContentEntity>?
 * @param equipmentList List<EquipmentEntity>?
 * @param contentCreatorList List<ContentCreatorEntity>?
 * @return Bundle
 */
fun BundleEntity.toDomainModel(
    contentEntityList: List<BundleContentEntity>?,
    equipmentList: List<EquipmentEntity>?,
    contentCreatorList: List<ContentCreatorEntity>?
): Bundle =
    Bundle(
        id = id,
        equipment = equipmentList?.map { it.toDomainModel() },
        level = level,
        category = category,
        tags = tags,
        content = contentEntityList?.map { itContent ->
            itContent.toDomainModel(contentCreatorList ?: emptyList())
        },
        type = type,
        location = location,
        contentDay = contentDay ?: emptyList(),
        contentCreator = contentCreatorList?.map { it.toDomainModel() },
        placeholderImage = placeholderImage,
        title = title,
        sortIndex = sortIndex,
        summary = summary,
        time = time,
        createdBy = createdBy,
        dateAdded = dateAdded,
        dateModified = dateModified,
        contentWeek = contentWeek ?: emptyList(),
        completed = completed ?: false,
        weekBundle = weekBundle,
        isSynced = isSynced
    )
