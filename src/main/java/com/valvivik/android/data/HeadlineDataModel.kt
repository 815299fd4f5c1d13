package com.valvivik.android.data

import com.google.gson.annotations.SerializedName as JsonField

data class HeadlineDataModel(
    @JsonField("link_title")
    val linkTitle: String?,
    @JsonField("text")
    val text: String?,
    @JsonField("sort_index")
    val sortIndex: Int?,
    @JsonField("link")
    val link: String?,
    @JsonField("link_message")
    val linkMessage: String?,
    @JsonField("emoji")
    val emoji: String?,
)
