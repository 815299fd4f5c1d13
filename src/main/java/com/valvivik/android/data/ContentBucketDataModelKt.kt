/*
 * Builds a bucket entity and stores the caller's position argument in the entity's contentId
 * field.
 */
package com.valvivik.android.data

import com.valvivik.android.persistence.db.entity.ContentBucketEntity

fun ContentBucketDataModel.toEntity(position: Int) =
    ContentBucketEntity(
        id = this.id,
        contentId = position,
        name = this.name)
