package com.valvivik.android.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are non-null. As a data class, equality compares id and name together.
 */
data class ActivityType(
    @b_2("id") val id: Int,
    @b_2("name") val name: String
)
