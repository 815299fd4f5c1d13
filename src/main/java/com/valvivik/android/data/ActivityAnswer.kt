package com.valvivik.android.data

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Both fields are non-nullable; JsonName gives the wire keys.
 */
data class ActivityAnswer(
    @field:JsonName("id")
    val id: Int,
    @field:JsonName("name")
    val name: String
)
