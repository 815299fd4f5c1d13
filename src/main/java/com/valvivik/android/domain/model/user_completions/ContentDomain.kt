package com.valvivik.android.domain.model.user_completions

/**
 * Mixes snake_case and camelCase names; only the String fields may be null, while Ints and
 * Booleans always carry a value. Dates stay unparsed strings.
 */
data class ContentDomain(
    val id: Int,
    val sort_value: Int,
    val bundle_id: Int,
    val week_bundle: Int,
    val day_bundle: Int,
    val dup_index: Int,
    val server_id: Int,
    val is_duplicated: Boolean,
    val is_synced: Boolean,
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
    val deeplink_content_id: Int,
    val deeplink_community_id: String?,
    val deeplink_email_id: String?
)
