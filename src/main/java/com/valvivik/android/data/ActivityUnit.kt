package com.valvivik.android.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Same shape as ActivityType, but a separate type, so the two cannot be swapped.
 */
data class ActivityUnit(
    @b_2("id") val id: Int,
    @b_2("name") val name: String
)
