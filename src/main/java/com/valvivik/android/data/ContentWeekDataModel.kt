package com.valvivik.android.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only week and the nested period reach ContentWeekEntity; id is dropped.
 */
class ContentWeekDataModel(

    @b_2("id")
    val id: Int,

    @b_2("week")
    val week:Int,

    @b_2("content_period")
    val contentPeriod: ContentPeriodDataModel
)
