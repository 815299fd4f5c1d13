/*
 * Holds one content item from the remote API, with most property names written as the JSON keys
 * themselves, so no name mapping is declared; nullable strings cover absent text, file, date and
 * deeplink values.
 */
package com.valvivik.android.data.remote.responses

/**
 * Only the count and flag fields have defaults, so building one in code still requires every
 * nullable field plus is_premium_content, active and is_bookmarked.
 */
data class Content(
    val id: Int = 0,
    val sort_value: Int = 0,
    val bundle_id: Int = 0,
    val week_bundle: Int = 0,
    val day_bundle: Int = 0,
    val dup_index: Int = 0,
    val server_id: Int = 0,
    val is_duplicated: Boolean = false,
    val is_synced: Boolean = true,
    val title: String?,
    val video_url: String?,
    val content_file: String?,
    val is_premium_content: Boolean,
    val premium_placeholder_image: String?,
    val svg_image: String?,
    val slug: String?,
    val summary: String?,
    val content: String?,
    val date_added: String?,
    val date_modified: String?,
    val time: String?,
    val videoFilePath: String?,
    val active: Boolean,
    val is_bookmarked: Boolean,
    val deeplink_content_type: String?,
    val deeplink_content_id: Int = 0,
    val deeplink_community_id: String?,
    val deeplink_email_id: String?
)
