package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName as b_2

/**
 * One content week; contentPeriod is non-null, unlike almost every field in
 * UserActivityCompletionResponse.
 */
data class ContentWeekResponse(
    @b_2("id")
    val id: Int,
    @b_2("week")
    val week: Int,
    @b_2("content_period")
    val contentPeriod: ContentPeriodResponse
)
