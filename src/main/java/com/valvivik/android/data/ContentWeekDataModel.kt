/*
 * Gson model of a content week whose period is a ContentPeriodDataModel, so it can be converted
 * through toEntity.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

class ContentWeekDataModel(

    @SerializedName("id")
    val id: Int,

    @SerializedName("week")
    val week:Int,

    @SerializedName("content_period")
    val contentPeriod: ContentPeriodDataModel
)
