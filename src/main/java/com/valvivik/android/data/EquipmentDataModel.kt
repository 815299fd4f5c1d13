/*
 * Gson model of equipment. Its name is nullable, so it may be missing.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

data class EquipmentDataModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?
)
