/*
 * Holds one bundle record decoded from JSON with Gson, each property bound to its snake_case key
 * by @SerializedName; id defaults to 0 and every other field may be null.
 */
package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName

data class B2BStudioBundle(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String?,
    @SerializedName("placeholder_image")
    val placeholderImage: String?,
    @SerializedName("summary")
    val summary: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("created_by")
    val createdBy: String?,
    @SerializedName("date_added")
    val dateAdded: String?,
    @SerializedName("date_modified")
    val dateModified: String?
)
