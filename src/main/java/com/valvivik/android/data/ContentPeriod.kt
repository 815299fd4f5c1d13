package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

/**
 * Period a content day or week belongs to (e.g. pregnancy, postnatal).
 */
data class ContentPeriod(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
