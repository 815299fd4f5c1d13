package com.valvivik.android.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only content, contentDay, sortIndex and userCompleted have defaults, so every nullable String
 * must still be passed explicitly.
 */
data class StoryDataModel(

    @b_2("id")
    val id: Int,

    @b_2("content")
    val content: List<ContentDataModel> = emptyList(),

    @b_2("location")
    val location: String?,

    @b_2("content_day")
    val contentDay: List<ContentDay> = emptyList(),

    @b_2("placeholder_image")
    val placeholderImage: String?,

    @b_2("title")
    val title: String?,

    @b_2("sort_index")
    val sortIndex: Int = 0,

    @b_2("summary")
    val summary: String?,

    @b_2("time")
    val time: String?,

    @b_2("created_by")
    val createdBy: String?,

    @b_2("date_added")
    val dateAdded: String?,

    @b_2("date_modified")
    val dateModified: String?,

    @b_2("user_completed")
    val userCompleted: Boolean = false

) {
}
