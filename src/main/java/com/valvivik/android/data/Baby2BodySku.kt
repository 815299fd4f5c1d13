/*
 * Holds the display text and flags for one billing product and wraps its SkuDetails. Its selected,
 * displayByMonth and callToActionCopy fields can be changed later.
 */
package com.valvivik.android.data

import com.android.billingclient.api.SkuDetails

class Baby2BodySku(
    val productId: String,
    val price: String,
    val duration: String,
    val subtitle: String,
    val badge: String?,
    val skuDetails: SkuDetails,
    val trialEnabled: Boolean,
    var selected: Boolean = false,
    var displayByMonth: Boolean = false,
    var callToActionCopy: String?) {
}
