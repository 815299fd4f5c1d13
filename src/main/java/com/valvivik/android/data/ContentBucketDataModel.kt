/*
 * Holds a content bucket's id and name as read from JSON.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

data class ContentBucketDataModel (
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
