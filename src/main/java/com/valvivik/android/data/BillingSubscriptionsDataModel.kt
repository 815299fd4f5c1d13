/*
 * Holds one subscription offer as Gson decodes it, with each property bound through its backing
 * field to the snake_case JSON key named in @SerializedName.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

/**
 * Only caption is declared nullable; date_added and date_modified stay raw strings, and variant,
 * term and platform stay plain integers with no mapping here.
 */
data class BillingSubscriptionsDataModel(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("caption") val caption: String?,
    @field:SerializedName("product_id") val productId: String,
    @field:SerializedName("is_trial_enabled") val trialEnabled: Boolean,
    @field:SerializedName("variant") val variant: Int,
    @field:SerializedName("index") val index: Int,
    @field:SerializedName("term") val term: Int,
    @field:SerializedName("active") val active: Boolean,
    @field:SerializedName("call_to_action_copy") val callToActionCopy: String,
    @field:SerializedName("date_added") val dateAdded: String,
    @field:SerializedName("date_modified") val dateModified: String,
    @field:SerializedName("is_display_by_month") val displayByMonth: Boolean,
    @field:SerializedName("platform") val platform: Int
)
