/*
 * Holds one media entry; only serverId, contentId and completed are required, and every other
 * field may be null.
 */
package com.valvivik.android.data

data class FitnessStudioBundleMedia(
    val serverId: String,
    val contentId: Int,
    val dupIndex: Int?,
    val bundleId: Int?,
    val sortValue: Int?,
    val title: String?,
    val time: String?,
    val videoUrl: String?,
    val completed: Boolean,
)
