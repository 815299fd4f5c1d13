/*
 * Holds one consent record as Gson reads it from JSON. Each property is bound to its JSON key
 * through SerializedName.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

/**
 * created and updated stay raw strings and are not parsed into dates.
 */
data class ConsentDataModel (
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("content") val content: String,
    @SerializedName("required") val required: Boolean,
    @SerializedName("active") val active: Boolean,
    @SerializedName("consentCompliant") val consentCompliant: Boolean,
    @SerializedName("created") val created: String,
    @SerializedName("updated") val updated: String
)
