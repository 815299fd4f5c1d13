/*
 * Copies a stored equipment row's id and name into the domain Equipment model.
 */
@file:JvmName("EquipmentEntityKt")

package com.valvivik.android.persistence.db.entity

import com.valvivik.android.domain.model.Equipment

fun EquipmentEntity.toDomainModel(): Equipment =
    Equipment(
        id = id,
        name = name,
    )
