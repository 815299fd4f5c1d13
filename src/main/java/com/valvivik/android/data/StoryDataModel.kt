/*
 * Holds one story as mapped from JSON through Gson SerializedName keys, including its content
 * items, content days and optional text fields. The toEntity extension in this package flattens it
 * into a StoryEntity row, taking only the first content day.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

/**
 * Non-null fields with defaults (content, contentDay, sortIndex, userCompleted) fall back to empty
 * or zero only when Kotlin code calls the constructor without them.
 */
data class StoryDataModel(

    @SerializedName("id")
    val id: Int,

    @SerializedName("content")
    val content: List<ContentDataModel> = emptyList(),

    @SerializedName("location")
    val location: String?,

    @SerializedName("content_day")
    val contentDay: List<ContentDay> = emptyList(),

    @SerializedName("placeholder_image")
    val placeholderImage: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("sort_index")
    val sortIndex: Int = 0,

    @SerializedName("summary")
    val summary: String?,

    @SerializedName("time")
    val time: String?,

    @SerializedName("created_by")
    val createdBy: String?,

    @SerializedName("date_added")
    val dateAdded: String?,

    @SerializedName("date_modified")
    val dateModified: String?,

    @SerializedName("user_completed")
    val userCompleted: Boolean = false

) {
}
