/*
 * Fetches Vimeo video details through the API and picks a stream URL, either for the requested
 * quality or matched to the active network's downstream bandwidth. getVideoUrl reuses the info it
 * is given or calls getVideoInfo, which logs any failure and returns null, so every later step
 * accepts null. If the chosen quality has no stream, it falls back to the lowest-quality URL.
 */
package app.vimeo

import android.net.ConnectivityManager
import api.model.VimeoVideoService
import logging.Logger
import com.valvivik.android.data.VimeoVideoInfo
import com.valvivik.android.data.VimeoVideoQuality

class VimeoService(private val api: VimeoVideoService,
                   private val connectivityManager: ConnectivityManager) {

    suspend fun getVideoInfo(vimeoId: String): VimeoVideoInfo? {
        return try {
            api.getVideoInfo(vimeoId)
        } catch (e: Throwable) {
            Logger.logError(e, "Error getting vimeo video info $vimeoId")
            null
        }
    }

    suspend fun getVideoUrl(vimeoId: String, quality: VimeoVideoQuality?, info: VimeoVideoInfo?): String? {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        val linkDownstreamBandwidthKbps = networkCapabilities?.linkDownstreamBandwidthKbps

        // Dividing by 1024 turns kbps into mbps; with no network or capabilities this is 0, which
        // picks the lowest quality. For example, 12288 kbps gives 12, which selects Medium540.
        val mbps = (linkDownstreamBandwidthKbps ?: 0) / 1024

        Logger.logMessage("$linkDownstreamBandwidthKbps kbps - $mbps mbps")

        val info = info ?: getVideoInfo(vimeoId)

        // Without a requested quality, pick one from the measured bandwidth
        val url = quality?.let { info?.streamURLs(it) } ?: when {
            mbps < 10 -> info?.lowestQualityStreamURL
            mbps < 15 -> info?.streamURLs(VimeoVideoQuality.Medium540)
            mbps < 25 -> info?.streamURLs(VimeoVideoQuality.HD720)
            else -> info?.highestQualityStreamUrl
        } ?: info?.lowestQualityStreamURL

        return url
    }

}
