package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

/**
 * Only isHidden carries a SerializedName name; id and name have none.
 */
class ContentTag constructor(

    val id: Int,

    val name:String,

    @SerializedName("is_hidden")
    val isHidden:Boolean

)
