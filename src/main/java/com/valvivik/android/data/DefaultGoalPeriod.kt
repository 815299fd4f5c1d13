package com.valvivik.android.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * A plain id and name pair, and neither field is nullable.
 */
data class DefaultGoalPeriod(
    @b_2("id")
    val id: Int,
    @b_2("name")
    val name: String
)
