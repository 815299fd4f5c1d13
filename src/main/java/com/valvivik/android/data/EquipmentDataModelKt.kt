/*
 * Copies an equipment model's id and its possibly null name into either the domain Equipment or
 * the database EquipmentEntity, with nothing else transformed.
 */
package com.valvivik.android.data

import com.valvivik.android.domain.model.Equipment
import com.valvivik.android.persistence.db.entity.EquipmentEntity

fun EquipmentDataModel.toDomainModel() = Equipment(
    id = this.id,
    name = this.name
)

fun EquipmentDataModel.toEquipmentEntity() = EquipmentEntity(
    id = this.id,
    name = this.name
)
