/*
 * Maps a creator to a database entity or a domain ContentCreator. For the entity, contentId takes
 * the position argument, which is 0 unless a caller passes another value.
 */
package com.valvivik.android.data

import com.valvivik.android.domain.model.ContentCreator
import com.valvivik.android.persistence.db.entity.ContentCreatorEntity

fun ContentCreatorDataModel.toEntity(position: Int = 0) =
    ContentCreatorEntity(
        id = this.id,
        contentId = position,
        name = this.name)

fun ContentCreatorDataModel.toDomainModel() =
    ContentCreator(
        id = this.id,
        name = this.name)
