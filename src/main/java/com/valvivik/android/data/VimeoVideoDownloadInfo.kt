/*
 * Describes one downloadable rendition of a video and maps its pixel height to a quality tier used
 * for picking renditions.
 */
package com.valvivik.android.data

data class VimeoVideoDownloadInfo(
    val quality: String,
    val type: String,
    val width: Int,
    val height: Int,
    val expires: String,
    val link: String,
    val created_time: String,
    val fps: Float,
    val size: Int,
    val md5: String,
    val public_name: String,
    val size_short: String
) {
    val videoQuality: VimeoVideoQuality get() {
        return when(height) {
            270 -> VimeoVideoQuality.Low270
            360 -> VimeoVideoQuality.Medium360
            480 -> VimeoVideoQuality.Medium480
            540 -> VimeoVideoQuality.Medium540
            720 -> VimeoVideoQuality.HD720
            1080 -> VimeoVideoQuality.HD1080
            else -> VimeoVideoQuality.Medium360
        }
    }
}
