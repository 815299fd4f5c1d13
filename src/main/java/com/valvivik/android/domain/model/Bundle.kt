/*
 * Models a content bundle and derives display figures from its content list: exercise count, total
 * minutes and a video id. When content is null, each figure falls back to 0 or null.
 */
package com.valvivik.android.domain.model

import app.util.parseTimeToSeconds
import app.util.secondsToMinutes
import com.valvivik.android.data.ContentDay

data class Bundle(
    val id: Int,
    val equipment: List<Equipment>?,
    val level: FitnessLevel?,
    val category: BundleCategory?,
    val tags: List<String>? = listOf(),
    val content: List<BundleContent>?,
    val type: BundleType?,
    val location: String?,
    val contentDay: List<ContentDay>,
    val contentCreator: List<ContentCreator>?,
    val placeholderImage: String?,
    val title: String?,
    val sortIndex: Int?,
    val summary: String?,
    val time: String?,
    val createdBy: String?,
    val dateAdded: String?,
    val dateModified: String?,
    val contentWeek: List<Int>,
    val completed: Boolean = false,
    val isSynced: Boolean = true,
    val weekBundle: Int = 0,
) {
    val exercises: Int
        get() = content?.size ?: 0

    val minutes: Int
        get() {
            // A null time, or a null parse result, adds 0 seconds to the sum.
            val sum = content?.sumOf {
                it.time?.parseTimeToSeconds() ?: 0
            }
            return sum?.secondsToMinutes() ?: 0
        }

    /**
     * Takes the last "/" segment of the first item's video URL, e.g. "a/b/xyz" gives "xyz"; null
     * for empty content.
     */
    val videoPreviewId: String?
        get() = content?.firstOrNull()?.videoUrl?.split("/")?.lastOrNull()
}
