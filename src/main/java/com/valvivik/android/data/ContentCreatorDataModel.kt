/*
 * Holds a content creator's id and name as read from JSON.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

data class ContentCreatorDataModel (
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
