package com.valvivik.android.data

import com.valvivik.android.domain.model.ContentCreator
import com.valvivik.android.persistence.db.entity.ContentCreatorEntity

/**
 * position defaults to 0 when the caller gives no order.
 */
fun ContentCreatorDataModel.toEntity(position: Int = 0) =
    ContentCreatorEntity(
        serverId = this.id,
        position = position,
        name = this.name)

/**
 * The domain model carries no position, only the server id and name.
 */
fun ContentCreatorDataModel.toDomainModel() =
    ContentCreator(
        serverId = this.id,
        name = this.name)
