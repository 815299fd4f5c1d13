/*
 * Loads a video's details from the fragment's vimeoService, shows its thumbnail and wires the play
 * button to the video player screen. Nothing in the UI changes when no info or no picture URL
 * comes back.
 */
package app.article

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.binding.PhotoViewerBinding
import coil.imageLoader
import coil.request.ImageRequest
import com.valvivik.android.R
import com.valvivik.android.data.VimeoVideoInfo
import com.valvivik.android.ui.article.ArticleFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun articleVideoCardCoroutine(
    fragment: ArticleFragment,
    videoUrl: String,
) {
    val videoInfo: VimeoVideoInfo? = fragment.vimeoService.getVideoInfo(videoUrl)
    // Resolved before the info check. This resolved URL, not the one passed in, is what the player
    // receives.
    val videoUrl = fragment.vimeoService.getVideoUrl(videoUrl, null, null)
    if (videoInfo == null) return
    val imageUrl = videoInfo.smallestPictureURL

    if (imageUrl == null) return

    // The view changes and the image request run on the main thread.
    withContext(Dispatchers.Main) {
        val viewBinding: PhotoViewerBinding = fragment.binding
        viewBinding.bottomLayout.visibility = View.VISIBLE
        with(fragment.binding.videoPreview) {
            context.imageLoader.enqueue(ImageRequest.Builder(context).data(imageUrl).target(this).build())
        }
    }
    // The click listener is attached only after the thumbnail request is queued.
    with(fragment.binding) {
        bottomIconFirst.setOnClickListener {
            val vidPlayerArguments = Bundle()
            vidPlayerArguments.putString("url", videoUrl)

            fragment.findNavController().navigate(
                R.id.article_to_video_player,
                vidPlayerArguments
            )
        }
    }
}
