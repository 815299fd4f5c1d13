@file:JvmName("ContentCreatorEntityKt")

package com.valvivik.android.persistence.db.entity

import com.valvivik.android.domain.model.ContentCreator

/**
 * This function returns 'Domain Model' for [ContentCreator]
 * @return ContentCreator - converted model from [ContentCreatorEntity] to [ContentCreator]
 */
fun ContentCreatorEntity.toDomainModel(): ContentCreator =
    ContentCreator(
        id = id,

        name = name
    )
