package com.valvivik.android.data

import json.JsonField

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
