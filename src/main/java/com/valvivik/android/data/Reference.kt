package com.valvivik.android.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * The b_2 keys "id" and "name" stay fixed if these properties are renamed.
 */
data class Reference(
    @b_2("id")
    val id: Int,
    @b_2("name")
    val name: String,
)
