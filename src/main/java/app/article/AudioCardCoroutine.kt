/*
 * Keeps the article's audio card in step with playback: on each timer tick while isPlaying is
 * true, it reads the player's position and shows the elapsed time, the remaining time and the seek
 * bar progress.
 */
package app.article

import com.valvivik.android.ui.article.ArticleFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.withContext

suspend fun ArticleFragment.AudioCardCoroutine() {
    timerTicker.filter { isPlaying }.collect {
        // Skip ticks until the media player has been created
        try {
            mediaPlayer
        } catch (e: UninitializedPropertyAccessException) {
            return@collect
        }
        val playPos = formatDuration(mediaPlayer!!.currentPosition)
        val position = formatDuration(mediaPlayer!!.duration - mediaPlayer!!.currentPosition)
        // Views may only be touched on the main thread, so the strings are formatted first and
        // then written after switching dispatcher.
        withContext(Dispatchers.Main) {
            binding.labelText4.text = playPos
            binding.titleText.text = position
            binding.seekBar.progress = mediaPlayer!!.currentPosition
        }
    }
}
