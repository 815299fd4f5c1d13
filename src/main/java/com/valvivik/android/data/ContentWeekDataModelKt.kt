/*
 * Builds a week entity for the given content id and converts the nested period through
 * ContentPeriodDataModel.toEntity.
 */
package com.valvivik.android.data

import com.valvivik.android.persistence.db.entity.ContentWeekEntity

fun ContentWeekDataModel.toEntity(contentId: Int): ContentWeekEntity {
    return ContentWeekEntity(
        contentId = contentId,
        week = week,
        contentPeriod = contentPeriod.toEntity()
    )
}
