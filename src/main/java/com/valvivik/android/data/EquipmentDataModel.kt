package com.valvivik.android.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * name is nullable and passes unchanged into Equipment and EquipmentEntity.
 */
data class EquipmentDataModel(
    @b_2("id")
    val id: Int,
    @b_2("name")
    val name: String?
)
