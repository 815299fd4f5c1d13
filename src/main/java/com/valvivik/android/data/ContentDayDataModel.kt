/*
 * Gson model of a content day: its id, its day number and its ContentPeriodDataModel.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

class ContentDayDataModel(

    @SerializedName("id")
    val id: Int,

    @SerializedName("day")
    val day:Int,

    @SerializedName("content_period")
    val contentPeriod: ContentPeriodDataModel
)
