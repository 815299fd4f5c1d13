package com.valvivik.android.data

import sd.b_2

/**
 * Unlike ContentDayDataModel, id and day here carry no b_2 annotation.
 */
class ContentDay constructor(

    val id: Int,

    val day:Int,

    @b_2("content_period")
    val contentPeriod: ContentPeriod
)
