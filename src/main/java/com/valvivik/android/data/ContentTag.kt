package com.valvivik.android.data

import sd.b_2

/**
 * Only isHidden carries a b_2 name; id and name have none.
 */
class ContentTag constructor(

    val id: Int,

    val name:String,

    @b_2("is_hidden")
    val isHidden:Boolean

)
