/*
 * Holds one activity-completion record that Gson reads from or writes to JSON, with each property
 * bound by @SerializedName to its snake_case key. Every property is nullable and defaults to null.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor, which lets keys
 * missing from the JSON stay null. Only date, number, unitId, text, time and activityAnswerIds are
 * var and can be reassigned.
 */
data class UserActivityCompletion(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("is_system_generated") val systemGenerated: Boolean? = null,
    @SerializedName("is_deleted") val deleted: Boolean? = null,
    @SerializedName("reference_id") val referenceId: Int? = null,
    @SerializedName("date_completion") var date: String? = null,
    @SerializedName("activity_id") val activityId: Int? = null,
    @SerializedName("week") val week: Int? = null,
    @SerializedName("number") var number: String? = null,
    @SerializedName("unit_id") var unitId: Int? = null,
    @SerializedName("text") var text: String? = null,
    @SerializedName("time") var time: String? = null,
    @SerializedName("activity_answer_id") var activityAnswerIds: List<Int>? = null,
    @SerializedName("is_cancelled") val isCancelled: Boolean? = null,
    @SerializedName("points") val points: Int? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("type_id") val typeId: Int? = null

)
