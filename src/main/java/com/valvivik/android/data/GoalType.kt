/*
 * Gson maps the JSON keys id, name and alias onto these three non-null properties.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

data class GoalType(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("alias")
    val alias: String
)
