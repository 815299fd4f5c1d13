package com.valvivik.android.data

import com.google.gson.annotations.SerializedName as JsonField

/**
 * All three fields are non-null, each mapped to its same-named JSON key.
 */
data class GoalType(
    @JsonField("id")
    val id: Int,
    @JsonField("name")
    val name: String,
    @JsonField("alias")
    val alias: String
)
