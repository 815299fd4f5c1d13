/*
 * Gson model for an action; all fields are nullable, so absent keys parse as null.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

data class ActionsDataModel(
    @field:SerializedName("type")
    val type: Int?,
    @field:SerializedName("duration")
    val duration: Int?,
    @field:SerializedName("signal_text")
    val signalText: String?,
    @field:SerializedName("detail_text")
    val detailText: String?
)
