@file:JvmName("FertileWindowDataModelKt")

package com.valvivik.android.data

import com.valvivik.android.persistence.db.entity.FertileWindowEntity

// Keeps only the date part of each ISO date-time string.
fun FertileWindowDataModel.toEntity(): FertileWindowEntity {
    // Splitting never returns an empty list, so firstOrNull only yields the whole string when it
    // has no "T".
    return FertileWindowEntity(
        fertileWindowEnds = this.fertileWindowEnds.split("T").firstOrNull(),
        peakDate = this.peakDate.split("T").firstOrNull(),
        fertileWindowStarts = this.fertileWindowStarts.split("T").firstOrNull()
    )
}
