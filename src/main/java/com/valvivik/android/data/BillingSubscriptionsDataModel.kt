package com.valvivik.android.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only caption may be null; every other field is non-nullable, and both date fields are kept as
 * unparsed strings.
 */
data class BillingSubscriptionsDataModel(
    @field:b_2("id") val id: Int,
    @field:b_2("name") val name: String,
    @field:b_2("caption") val caption: String?,
    @field:b_2("product_id") val productId: String,
    @field:b_2("is_trial_enabled") val trialEnabled: Boolean,
    @field:b_2("variant") val variant: Int,
    @field:b_2("index") val index: Int,
    @field:b_2("term") val term: Int,
    @field:b_2("active") val active: Boolean,
    @field:b_2("call_to_action_copy") val callToActionCopy: String,
    @field:b_2("date_added") val dateAdded: String,
    @field:b_2("date_modified") val dateModified: String,
    @field:b_2("is_display_by_month") val displayByMonth: Boolean,
    @field:b_2("platform") val platform: Int
)
