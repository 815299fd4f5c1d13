package com.valvivik.android.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * The nested period is the data-model type, so its toEntity applies.
 */
class ContentDayDataModel(

    @b_2("id")
    val id: Int,

    @b_2("day")
    val day:Int,

    @b_2("content_period")
    val contentPeriod: ContentPeriodDataModel
)
