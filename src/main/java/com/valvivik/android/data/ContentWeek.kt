package com.valvivik.android.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * As a data class, equality compares id, week and period, unlike ContentDay.
 */
data class ContentWeek(
    @b_2("id")
    val id: Int,

    @b_2("week")
    val week: Int,

    @b_2("content_period")
    val contentPeriod: ContentPeriod
)
