/*
 * Gson model of a content tag, with its id, name and is_hidden flag.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

class ContentTagDataModel(

    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name:String,

    @SerializedName("is_hidden")
    val isHidden:Boolean
)
