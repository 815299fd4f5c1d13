/*
 * Pairs a goal period id with its name, mapped from JSON.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

data class UserGoalPeriods(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String


)
