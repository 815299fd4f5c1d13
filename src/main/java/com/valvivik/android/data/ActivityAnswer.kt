package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

/**
 * Both fields are non-nullable; SerializedName gives the wire keys.
 */
data class ActivityAnswer(
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("name")
    val name: String
)
