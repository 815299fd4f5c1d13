package com.valvivik.android.data

/**
 * Unlike the neighbouring models, these fields have no SerializedName keys.
 */
data class StoryContentType(
    val id: Int,
    val name: String
)
