package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

data class HeadlineDataModel(
    @SerializedName("link_title")
    val linkTitle: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("sort_index")
    val sortIndex: Int?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("link_message")
    val linkMessage: String?,
    @SerializedName("emoji")
    val emoji: String?,
)
