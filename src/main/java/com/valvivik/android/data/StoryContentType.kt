package com.valvivik.android.data

/**
 * Unlike the neighbouring models, these fields have no b_2 keys.
 */
data class StoryContentType(
    val id: Int,
    val name: String
)
