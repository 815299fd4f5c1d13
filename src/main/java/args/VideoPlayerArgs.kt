package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the simple video player: the progressive video URL, which the article passes under
 * the key "url".
 */
data class VideoPlayerArgs(val videoUrl: String? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoPlayerArgs {
            bundle.classLoader = VideoPlayerArgs::class.java.classLoader
            return VideoPlayerArgs(bundle.getString("url"))
        }
    }
}
