/*
 * Shared media player error listener that logs the what and extra codes and returns true, marking
 * the error handled.
 */
package app.article

import logging.Logger
import android.media.MediaPlayer

object AudioErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger.error("Error on audio media player what $what extra $extra")
        return true
    }
}
