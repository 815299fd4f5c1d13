package com.valvivik.android.data

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field is nullable, so each one can arrive absent.
 */
data class ActionsDataModel(
    @field:JsonName("type")
    val type: Int?,
    @field:JsonName("duration")
    val duration: Int?,
    @field:JsonName("signal_text")
    val signalText: String?,
    @field:JsonName("detail_text")
    val detailText: String?
)
