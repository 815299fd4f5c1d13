/*
 * Gson model of a default goal period with an id and a name.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

data class DefaultGoalPeriod(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
