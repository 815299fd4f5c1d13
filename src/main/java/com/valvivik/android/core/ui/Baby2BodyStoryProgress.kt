/*
 * Draws one horizontal strip per slide and fills them from a single progress value, measured in
 * pixels along all strips joined end to end with the gaps left out. Each onDraw while playing adds
 * progressStep to progress, finds the slide whose slideStart..slideEnd range holds it and grows
 * that slide's fill. It reports slide changes through onChangeSlide and calls finishStory once
 * progress reaches finishThreshold. onSizeChanged sets the threshold and paints, slide bounds and
 * the step are worked out on the first draw, and detaching from the window pauses playback.
 */
package com.valvivik.android.core.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.valvivik.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.ui.collectStoryState
import logging.Logger
import app.ui.ProgressTimerTicker
import app.ui.SwipeGestureListener
import kotlin.math.max

/**
 * Row of per-slide progress strips. Slides are numbered from 1, and progress moves forward by one
 * step on every frame drawn while playing.
 */
class Baby2BodyStoryProgress(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet, 0) {

    private var viewWidth = 0
    /**
     * Pixels added to progress per drawn frame; while it is zero or less, onDraw recomputes bounds
     * and step, so a computation that returned 0 is retried on the next frame.
     */
    internal var progressStep = 0f
    /**
     * Total fillable length in progress units, set in onSizeChanged; with width 1000, no padding,
     * 4 slides and strip width 4 it is 1000 - 3 * 4 = 988.
     */
    private var finishThreshold = 0
    private lateinit var scope: Job
    private var slideWidth = 0
    var touchPending = false

    var currentSlide = 0
    /**
     * Position along all slide ranges; it is compared with slideStart and slideEnd to pick the
     * current slide.
     */
    internal var progress = 0f
    var playing = false
    private var pausedByDetach = false

    internal val storyState: Flow<Unit> = flow {
        ProgressTimerTicker()
    }

    /**
     * Filled length in pixels per slide, keyed 1..slides; only the slide holding progress grows,
     * so finished slides keep their fill.
     */
    private val slideElapsed = LinkedHashMap<Int, Float>()
    private val slideEnd = LinkedHashMap<Int, Float>()
    private val slideStart = LinkedHashMap<Int, Float>()
    private val progressPaint = Paint()
    private val trackPaint = Paint()

    private val stripWidth = resources.getDimension(R.dimen.story_progress_width).toInt()
    private var progressColor: Int
    private var trackColor: Int
    var slideTime = 15
    var slides = 4
    private val gestureDetector = GestureDetector(context, SwipeGestureListener(this))

    lateinit var onStoryFinished: () -> Unit
    lateinit var onChangeSlide: (Int) -> Unit
    lateinit var onSwipeUp: (Int) -> Unit

    init {
        progressColor = context.resources.getColor(R.color.white, context.theme)
        trackColor = context.resources.getColor(R.color.whiteTransparent, context.theme)
        isSaveEnabled = true
    }

    fun updateSlideBounds() {
        // Integer division drops leftover pixels, e.g. (1000 - 0 - 3 * 4) / 4 = 247.
        slideWidth = (width - paddingStart - paddingEnd - ((slides - 1) * stripWidth)) / slides
        for (slide in 1..slides) {
            // Ranges sit end to end in progress units: with slideWidth 247, slide 1 covers 0..246
            // and slide 2 starts at 247.
            slideEnd[slide] = (slide * this.slideWidth) - 1f
            slideStart[slide] = (((slide - 1) * this.slideWidth)).toFloat()
        }
    }

    // Amount added per frame, so that each slide fills in slideTime * 10 frames.
    private fun computeProgressStep(): Float {
        return try {
            // Falls back to the width saved in onSizeChanged while width is still 0.
            val maxWidth = max(width, viewWidth)
            val padding = paddingStart + paddingEnd
            val gaps = (slides - 1) * stripWidth
            Logger.debug("($maxWidth - $padding - $gaps).toFloat() / ($slideTime * $slides * 10).toFloat()")
            // Example: 988 / (15 * 4 * 10) ≈ 1.647 per frame, so a 247-pixel slide fills in 150
            // frames; zero slides yields 0 instead of dividing.
            if (slides != 0) ((maxWidth - padding - gaps).toFloat() / (slideTime * slides * 10)) else 0f
        } catch (e: Throwable) {
            Logger.error(
                e,
                "($viewWidth - $paddingStart - $paddingEnd - (($slides - 1) * $stripWidth)) / ($slideTime * $slides * 10)"
            )
            // Returning 0 leaves progressStep non-positive, so the next draw tries again.
            0f
        }
    }

    internal fun finishStory() {
        // playing is cleared before the callback, so the finish check in onDraw fires only once
        // until playback is turned on again.
        playing = false
        if (this::onStoryFinished.isInitialized) {
            onStoryFinished.invoke()
        }
    }

    /** Start of each slide's strip, in slide order. */
    var segments: List<Float> = emptyList()

    /**
     * Starts not yet set, as before updateSlideBounds has run, become 0.
     */
    fun buildSegments(): List<Float> = (1..slides).map { slideStart[it] ?: 0f }

    /** Starts playing: ticks redraw the strips while playing. */
    fun start() {
        playing = true
        // Cancelling the earlier job keeps a single collector running across repeated start calls.
        if (this::scope.isInitialized) scope.cancel()
        scope = CoroutineScope(Dispatchers.Default).launch { collectStoryState(this@Baby2BodyStoryProgress) }
    }

    fun pause() {
        playing = false
    }

    fun resume() {
        // Has no effect until start has created the job.
        if (this::scope.isInitialized) playing = true
    }

    /** Stops the ticks for good. */
    fun destroy() {
        playing = false
        if (this::scope.isInitialized) scope.cancel()
    }

    /**
     * Example: with currentSlide 3 and slideWidth 247, slides 1 and 2 are drawn full and progress
     * jumps to 494. Needs updateSlideBounds first; currentSlide 0 has no start, so progress
     * becomes 0.
     */
    fun resetSlideProgress() {
        for (slide in 1..slides) {
            slideElapsed[slide] = 0f
        }
        for (slide in 1..slides) {
            if (slide < currentSlide) {
                slideElapsed[slide] = slideWidth.toFloat()
            }
        }
        progress = slideStart[currentSlide] ?: 0f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flag is set on every detach, whatever the state, so a reattach always turns playing
        // on.
        if (pausedByDetach) {
            playing = true
            pausedByDetach = false
        }
        Logger.debug("onAttachedToWindow $playing")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        playing = false
        pausedByDetach = true
        Logger.debug("onDetachedFromWindow $playing")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft
        val top = paddingTop
        // Runs once a drawable width exists, and again on each draw while the step stays at 0.
        if (progressStep.compareTo(0f) <= 0) {
            updateSlideBounds()
            progressStep = computeProgressStep()
        }
        if (playing) progress += progressStep
        for (slide in 1..slides) {
            val index = slide - 1
            // On screen strips are spaced slideWidth + stripWidth apart, while progress ranges
            // leave the gaps out.
            val startX = left + (index * this.slideWidth + (index * stripWidth))
            val lineY = top.toFloat()
            canvas.drawLine(startX.toFloat(), lineY, (startX + this.slideWidth - stripWidth).toFloat(), lineY, trackPaint)
            val start = slideStart[slide] ?: 0f
            val end = slideEnd[slide] ?: 0f
            val current = progress
            // The slide holding progress becomes current; onChangeSlide fires only when it differs
            // from the previous current slide.
            if (start <= current && current <= end) {
                val changed = currentSlide != slide
                currentSlide = slide
                val elapsed = slideElapsed[slide] ?: 0f
                // Elapsed grows by the same step as progress, so the fill follows progress within
                // the slide.
                if (playing) slideElapsed[slide] = elapsed + progressStep
                if (this::onChangeSlide.isInitialized && changed) {
                    onChangeSlide.invoke(currentSlide)
                }
            }
            if ((slideElapsed[slide] ?: 0f) > 0.0f) {
                // The fill ends stripWidth short of startX + elapsed, as the track line ends
                // stripWidth short of its slide's width.
                canvas.drawLine(startX.toFloat(), lineY, slideElapsed[slide]!! + startX.toFloat() - stripWidth.toFloat(), lineY, progressPaint)
            }
        }
        // finishStory clears playing, so this fires once per playthrough.
        if (playing && progress >= finishThreshold) {
            finishStory()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        // Computed from the slides count at resize time.
        finishThreshold = w - paddingStart - paddingEnd - (((slides - 1) * stripWidth))
        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = stripWidth.toFloat()
        progressPaint.strokeCap = Paint.Cap.ROUND
        trackPaint.color = trackColor
        trackPaint.isAntiAlias = true
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = stripWidth.toFloat()
        trackPaint.strokeCap = Paint.Cap.ROUND
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A release ends a pause flagged by touchPending; the event still goes to the gesture
        // detector, whose result is returned.
        if (event?.action != null && MotionEvent.ACTION_UP == event.action && touchPending) {
            playing = true
            touchPending = false
        }
        return gestureDetector.onTouchEvent(event)
    }
}
