/*
 * Gson model of a content week: its id, its week number and a ContentPeriod rather than a
 * ContentPeriodDataModel.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

data class ContentWeek(
    @SerializedName("id")
    val id: Int,

    @SerializedName("week")
    val week: Int,

    @SerializedName("content_period")
    val contentPeriod: ContentPeriod
)
