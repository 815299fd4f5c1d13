/*
 * Room table bundle_equipment holds equipment ids, supplied by the caller, and optional names.
 */
package com.valvivik.android.persistence.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "bundle_equipment",
)
data class EquipmentEntity(
    @PrimaryKey
    val id: Int,
    val name: String?,
)
