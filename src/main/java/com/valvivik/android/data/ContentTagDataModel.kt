package com.valvivik.android.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are non-nullable, so every tag carries an explicit hidden flag.
 */
class ContentTagDataModel(

    @b_2("id")
    val id: Int,

    @b_2("name")
    val name:String,

    @b_2("is_hidden")
    val isHidden:Boolean
)
