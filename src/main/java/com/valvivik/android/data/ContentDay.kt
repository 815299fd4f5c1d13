package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

/**
 * Unlike ContentDayDataModel, id and day here carry no SerializedName annotation.
 */
class ContentDay constructor(

    val id: Int,

    val day:Int,

    @SerializedName("content_period")
    val contentPeriod: ContentPeriod
)
