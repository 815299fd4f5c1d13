/*
 * Gson-mapped shape of one content week, holding its id, week number and nested content period.
 */
package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName

data class ContentWeekResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("week")
    val week: Int,
    @SerializedName("content_period")
    val contentPeriod: ContentPeriodResponse
)
