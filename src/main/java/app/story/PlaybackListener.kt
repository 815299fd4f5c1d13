/*
 * Callbacks for playback: start, a position on each tick, a seek position, and stop.
 */
package app.story

interface PlaybackListener {
    fun onStart()

    fun onTick(position: Long)

    fun onSeek(position: Long)

    fun onStop()
}
