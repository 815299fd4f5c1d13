/*
 * Holds a level's numeric id and name, mapped from JSON by Gson.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

data class Level(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String)
