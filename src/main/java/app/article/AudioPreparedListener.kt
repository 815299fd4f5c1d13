/*
 * Sets up the article's audio controls once the player is prepared: the seek bar range, play and
 * pause, drag to seek, and back and forward buttons that jump by one hundredth of the track. Every
 * handler captures the prepared player and shares the fragment's isPlaying, isSeeking, isLoading
 * and isPrepared flags. isPlaying also gates the timer ticker that refreshes the same labels and
 * seek bar. These handlers exist only after onPrepared has run.
 */
package app.article

import logging.Logger
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import com.valvivik.android.ui.article.ArticleFragment
import kotlin.math.max
import kotlin.math.min

/**
 * Holds the fragment so the handlers can reach its binding, drawables, formatDuration and shared
 * flags.
 */
class AudioPreparedListener(
    private val fragment: ArticleFragment,
) : MediaPlayer.OnPreparedListener {
    /**
     * The seek bar max is set to the duration in milliseconds, so seek bar progress and player
     * position use the same unit throughout.
     */
    override fun onPrepared(mp: MediaPlayer) {
        fragment.binding.run {
            //获取 mp 歌曲的总时间
            seekBar.max = mp.duration
            //歌曲的总时长
            titleText.text = fragment.formatDuration(mp.duration) //TexView 显示

            //设置点击监听器 开始与暂停
            infoIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    //由播放状态 转 暂停状态
                    if (fragment.isPlaying) {
                        // The flag is cleared before pausing, so the ticker, which is filtered on
                        // isPlaying, stops refreshing the labels.
                        fragment.isPlaying = false
                        mp.pause()
                        //自定义 点击播放的 图标
                        fragment.binding.infoIcon.setImageDrawable(fragment.playDrawable)
                    } else {
                        fragment.isPlaying = true
                        fragment.binding.infoIcon.setImageDrawable(fragment.pauseDrawable)
                        mp.start()
                    }
                }
            })
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user drags seek here; the ticker and the step buttons set progress in
                    // code, which arrives with fromUser false, and those buttons call seekTo
                    // themselves.
                    if (fromUser) {
                        // 改动中的，用户拖动的 progress
                        val progressText = fragment.formatDuration(progress)
                        mp.seekTo(progress)
                        fragment.binding.labelText4.text = progressText
                    }
                }

                // Playback pauses only if it was running; isSeeking records that the drag paused
                // it, so a track already paused stays paused after the drag.
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // 开始拖动，暂停
                    if (fragment.isPlaying) {
                        mp.pause()
                        fragment.isPlaying = false
                        fragment.isSeeking = true
                    }
                }

                // Playback resumes only when the drag itself paused it, and the flags return to
                // their playing state.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    if (fragment.isSeeking) {
                        mp.start()
                        fragment.isSeeking = false
                        fragment.isPlaying = true
                    }
                }
            })
            logoSecond.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // The step is one hundredth of the duration, with negative results clamped to
                    // 0; for a 180000 ms track the step is 1800, so progress 1000 becomes
                    // max(-800, 0) = 0.
                    val preStep = mp.duration / 100
                    val progress = max(fragment.binding.seekBar.progress - preStep, 0)
                    fragment.binding.seekBar.progress = progress
                    mp.seekTo(progress)
                    val progressText = fragment.formatDuration(progress)
                    fragment.binding.labelText4.text = progressText
                }
            })
            // A long press sets fragment.isLoading, which the touch listener below reads;
            // returning false leaves the event unconsumed.
            logoSecond.setOnLongClickListener(object : View.OnLongClickListener{
                override fun onLongClick(v: View?): Boolean {
                    Logger.debug("audio setOnLongClickListener")
                    fragment.isLoading = true
                    return false
                }
            })
            // While isLoading is set, each ACTION_MOVE steps back one hundredth and ACTION_UP
            // clears the flag; every path returns false, so the view's own click and long-click
            // detection still sees the events.
            logoSecond.setOnTouchListener(object : View.OnTouchListener{
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    Logger.debug("audio setOnTouchListener event $event")
                    if (event.action == MotionEvent.ACTION_UP){
                        if(fragment.isLoading){
                            fragment.isLoading = false
                            return false
                        }
                    }
                    if (event.action == MotionEvent.ACTION_MOVE){
                        if(fragment.isLoading){
                            // Each move reads the current seek bar progress, so repeated moves
                            // keep stepping back until the position reaches 0.
                            val preStep = mp.duration / 100
                            val progress = max(fragment.binding.seekBar.progress - preStep, 0)
                            fragment.binding.seekBar.progress = progress
                            mp.seekTo(progress)
                            val progressText = fragment.formatDuration(progress)
                            fragment.binding.labelText4.text = progressText
                        }
                    }
                    return false
                }
            })
            firstIcon.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // The forward step is capped at the duration; for a 180000 ms track at 179000,
                    // min(180800, 180000) gives 180000.
                    val nextStep = mp.duration / 100
                    val progress = min(fragment.binding.seekBar.progress + nextStep, mp.duration)
                    fragment.binding.seekBar.progress = progress
                    mp.seekTo(progress)
                    val progressText = fragment.formatDuration(progress)
                    fragment.binding.labelText4.text = progressText
                }
            })
            firstIcon.setOnLongClickListener(object : View.OnLongClickListener{
                override fun onLongClick(v: View?): Boolean {
                    Logger.debug("audio setOnLongClickListener ${mp.currentPosition}")
                    // Sets fragment.isPrepared, which this button's touch listener uses as its
                    // hold flag while the finger moves.
                    fragment.isPrepared = true
                    return false
                }
            })
            // Mirrors the back button's touch handling: while isPrepared is set, each ACTION_MOVE
            // steps forward one hundredth, capped at the duration, and ACTION_UP clears the flag.
            firstIcon.setOnTouchListener(object : View.OnTouchListener{
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    Logger.debug("audio setOnTouchListener event $event ${mp.currentPosition}")
                    if (event.action == MotionEvent.ACTION_UP){
                        if(fragment.isPrepared){
                            fragment.isPrepared = false
                            return false
                        }
                    }
                    if (event.action == MotionEvent.ACTION_MOVE){
                        if(fragment.isPrepared){
                            val nextStep = mp.duration / 100
                            val progress = min(fragment.binding.seekBar.progress + nextStep, mp.duration)
                            fragment.binding.seekBar.progress = progress
                            mp.seekTo(progress)
                            val progressText = fragment.formatDuration(progress)
                            fragment.binding.labelText4.text = progressText
                        }
                    }
                    return false
                }
            })
        }
    }


}
