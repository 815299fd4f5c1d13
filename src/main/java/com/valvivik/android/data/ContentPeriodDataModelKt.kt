/*
 * Maps a content period model to its entity, storing id as contentPeriodId along with name.
 */
package com.valvivik.android.data

import com.valvivik.android.persistence.db.entity.ContentPeriodEntity

fun ContentPeriodDataModel.toEntity(): ContentPeriodEntity {
    return ContentPeriodEntity(
        contentPeriodId = id,
        name = name
    )
}
