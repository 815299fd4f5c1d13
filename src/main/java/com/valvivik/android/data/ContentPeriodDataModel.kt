/*
 * Gson model of a content period, its id and name read from JSON.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

class ContentPeriodDataModel(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
