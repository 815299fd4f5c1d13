/*
 * Holds a video's metadata with its download renditions and pictures, and picks a stream link by
 * quality tier or by tier ordering.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

data class VimeoVideoInfo(
    val uri: String,
    val name: String,
    val description: String,
    val type: String,
    val link: String,
    val duration: Int,
    val width: Int,
    val height: Int,
    val status: String,
    @SerializedName("download")
    val downloadInfo: List<VimeoVideoDownloadInfo>,
    val pictures: VimeoVideoPictureInfo
){
    fun streamURLs(videoQuality: VimeoVideoQuality): String? {
        return this.downloadInfo.firstOrNull { it.videoQuality == videoQuality }?.link
    }


    /**
     * Ranks renditions by the ordinal of their quality tier; on an empty list both links are null.
     */
    val highestQualityStreamUrl get() = downloadInfo.maxByOrNull { it.videoQuality.ordinal }?.link
    val lowestQualityStreamURL get() = downloadInfo.minByOrNull { it.videoQuality.ordinal }?.link

    val smallestPictureURL get() = pictures.mediumQuality?.let { it + "?r=pad" }
}
