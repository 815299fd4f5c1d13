/*
 * Pairs a numeric id with a name for an activity unit.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

data class ActivityUnit(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
