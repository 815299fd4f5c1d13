package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys "id" and "name" stay fixed if these properties are renamed.
 */
data class Reference(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
)
