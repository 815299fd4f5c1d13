package com.valvivik.android.domain.model.user_completions

import com.valvivik.android.persistence.db.entity.user_completion.ContentLocal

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

/**
 * Performs no conversion or defaulting: date and time strings stay unparsed, and null text fields
 * stay null.
 */
fun ContentLocal.toDomain(): ContentDomain {
    return ContentDomain(
        id = this.id,
        sort_value = this.sort_value,
        bundle_id = this.bundle_id,
        week_bundle = this.week_bundle,
        day_bundle = this.day_bundle,
        dup_index = this.dup_index,
        server_id = this.server_id,
        is_duplicated = this.is_duplicated,
        is_synced = this.is_synced,
        title = this.title,
        video_url = this.video_url,
        content_file = this.content_file,
        is_premium_content = this.is_premium_content,
        premium_placeholder_image = this.premium_placeholder_image,
        svg_image = this.svg_image,
        slug = this.slug,
        summary = this.summary,
        content = this.content,
        date_added = this.date_added,
        date_modified = this.date_modified,
        time = this.time,
        videoFilePath = this.videoFilePath,
        active = this.active,
        is_bookmarked = this.is_bookmarked,
        deeplink_content_type = this.deeplink_content_type,
        deeplink_content_id = this.deeplink_content_id,
        deeplink_community_id = this.deeplink_community_id,
        deeplink_email_id = this.deeplink_email_id,
    )
}
