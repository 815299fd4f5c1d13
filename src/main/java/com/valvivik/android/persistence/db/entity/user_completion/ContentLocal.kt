/*
 * Holds one locally stored content item as a flat record of plain values, with Room annotations
 * fixing its primary key and several column names.
 */
package com.valvivik.android.persistence.db.entity.user_completion

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, Room treats an id of 0 on insert as unset and assigns a new key, so new items
 * can keep the default 0. Fields without defaults (is_premium_content, active, is_bookmarked and
 * the nullable strings) must be passed in; is_synced starts true and is_duplicated false unless
 * set.
 */
data class ContentLocal(
    @PrimaryKey(autoGenerate = true)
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
    @ColumnInfo(name = "video_url")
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
    @ColumnInfo(name = "videoFilePath")
    val videoFilePath: String?,
    val active: Boolean,
    val is_bookmarked: Boolean,
    @ColumnInfo(name = "deeplink_content_type")
    val deeplink_content_type: String?,
    @ColumnInfo(name = "deeplink_content_id")
    val deeplink_content_id: Int = 0,
    @ColumnInfo(name = "deeplink_community_id")
    val deeplink_community_id: String?,
    @ColumnInfo(name = "deeplink_email_id")
    val deeplink_email_id: String?
)
