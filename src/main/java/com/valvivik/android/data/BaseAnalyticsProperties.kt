/*
 * Groups optional analytics context values, each null unless given.
 */
package com.valvivik.android.data

class BaseAnalyticsProperties(
    val reference: ReferenceType? = null,
    val contentId: Int? = null,
    val bundleId: Int? = null,
    val emailId: String? = null
)
