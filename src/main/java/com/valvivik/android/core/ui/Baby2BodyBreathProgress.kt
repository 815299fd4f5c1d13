/*
 * Draws a round progress dial with a line of text in its centre. The init block reads the XML
 * attributes and the default text. onSizeChanged fits a square into the view, works out the four
 * drawing rectangles and sets up the paints. onDraw only paints from those stored rectangles and
 * paints, so they must already be set before the first draw. setPercentage and setText change what
 * is shown and ask for a redraw.
 */
package com.valvivik.android.core.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.valvivik.android.R

/**
 * Circular breath progress view that draws the percentage as an arc with a centered text
 */
class Baby2BodyBreathProgress(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private var viewHeight: Int = 0
    private var viewWidth: Int = 0

    /**
     * Default width in pixels, which the strokeWidth attribute can replace. It is used as the
     * stroke width of the paints and as the inset of the drawing rectangles; the background
     * rectangle is inset by eight times this value.
     */
    var strokeWidth = 8f
    val textSize = 40f
    /**
     * These colours come from the theme and can be replaced by attributes. They only reach the
     * paints inside onSizeChanged.
     */
    private var progressColor = context.resources.getColor(R.color.purple, context.theme)
    private var fillColor = context.resources.getColor(R.color.transparentDarkGray, context.theme)
    private var ringColor = context.resources.getColor(R.color.purple, context.theme)
    private var strokeColor = context.resources.getColor(R.color.white, context.theme)

    //offsets are values containing the current diff between the view's padding
    //and the new padding based in square size
    var topOffset = 5f
    var bottomOffset = 5f
    var leftOffset = 5f
    var rightOffset = 5f

    /**
     * All four rectangles are rebuilt on every size change. The stroke, progress and fill
     * rectangles are the same; the background rectangle lies further inside.
     */
    var strokeBounds = RectF()
    var progressBounds = RectF()
    var fillBounds = RectF()
    var backgroundBounds = RectF()

    private val strokePaint = Paint()
    private val progressPaint = Paint()
    private val fillPaint = Paint()
    private val backgroundPaint = Paint()
    var textPaint = TextPaint()
    private var text = ""
    /**
     * This is a sweep angle in degrees, not a 0-100 value: 90 draws a quarter circle and 360 draws
     * a full one.
     */
    private var percentage = 0f

    init {
        // The resource text is set first, so it stays when the attribute is missing or resolves to
        // null.
        text = context.resources.getString(R.string.ready_press_play)
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.Baby2BodyBreathProgress
        )
        if (a.hasValue(R.styleable.Baby2BodyBreathProgress_text)) {
            text = a.getString(R.styleable.Baby2BodyBreathProgress_text) ?: context.resources.getString(R.string.ready_press_play)
        }
        strokeWidth = a.getDimension(R.styleable.Baby2BodyBreathProgress_strokeWidth, strokeWidth)
        progressColor = a.getColor(R.styleable.Baby2BodyBreathProgress_progressColor, progressColor)
        fillColor = a.getColor(R.styleable.Baby2BodyBreathProgress_fillColor, fillColor)
        ringColor = a.getColor(R.styleable.Baby2BodyBreathProgress_ringColor, ringColor)
        strokeColor = a.getColor(R.styleable.Baby2BodyBreathProgress_strokeColor, strokeColor)
        percentage = a.getFloat(R.styleable.Baby2BodyBreathProgress_percentageValue, percentage)

        // Don't forget this
        a.recycle()
        textPaint = TextPaint()
        textPaint.flags = Paint.ANTI_ALIAS_FLAG
        textPaint.textAlign = Paint.Align.LEFT

        // Done looking for specific attributes, redraw the view for good measure
        invalidate()
    }

    /**
     * The drawing order matters, because each layer covers the ones drawn before it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (percentage > 0) {
            // The wedge starts at -90 degrees, which is twelve o'clock, and runs clockwise by
            // percentage degrees. useCenter=true closes it through the centre.
            canvas.drawArc(fillBounds, -90f, percentage, true, fillPaint)
        }
        // The full background disc is drawn over the fill wedge. Only a band of about 7 ×
        // strokeWidth of the wedge stays visible, between the two rectangles' edges.
        canvas.drawArc(backgroundBounds, -90f, 360f, true, backgroundPaint)
        canvas.drawArc(strokeBounds, 0f, 360f, false, strokePaint)
        //draw the progress inside the stroke
        if (percentage > 0) {
            canvas.drawArc(progressBounds, -90f, percentage, false, progressPaint)
        }
        val textWidth = textPaint.measureText(text)
        // The text is centred horizontally by its measured width. Its baseline is half the text
        // size below the middle: with a height of 200 and textSize 40, the baseline is at 120.
        canvas.drawText(
                text,
                width / 2 - textWidth / 2,
                height / 2 + textSize / 2,
                textPaint
        )
    }

    override fun onSizeChanged(width: Int, height: Int, oldwidth: Int, oldheight: Int) {
        super.onSizeChanged(width, height, oldwidth, oldheight)
        this.viewWidth = width
        this.viewHeight = height
        // For a 300×200 view, size is 200, vSpace is 100 and hSpace is 0. So leftOffset is
        // paddingLeft+50 and topOffset is paddingTop.
        val size = Math.min(viewWidth, viewHeight)
        // vSpace holds the horizontal slack and hSpace the vertical slack. The offsets split each
        // one evenly across both sides.
        val vSpace = viewWidth - size
        val hSpace = viewHeight - size

        topOffset = this.paddingTop + (hSpace / 2).toFloat()
        bottomOffset = this.paddingBottom + (hSpace / 2).toFloat()

        leftOffset = this.paddingLeft + (vSpace / 2).toFloat()
        rightOffset = this.paddingRight + (vSpace / 2).toFloat()

        val w = this.width.toFloat()
        val h = this.height.toFloat()

        strokeBounds =
                RectF(leftOffset + strokeWidth, topOffset + strokeWidth, w - rightOffset - strokeWidth, h - bottomOffset - strokeWidth)
        progressBounds =
                RectF(leftOffset + strokeWidth, topOffset + strokeWidth, w - rightOffset - strokeWidth, h - bottomOffset - strokeWidth)
        fillBounds =
                RectF(leftOffset + strokeWidth, topOffset + strokeWidth, w - rightOffset - strokeWidth, h - bottomOffset - strokeWidth)
        // With strokeWidth 8, this rectangle sits 64 px inside the offsets, while the other
        // rectangles sit 8 px inside.
        backgroundBounds =
                RectF(leftOffset + 8 * strokeWidth, topOffset + 8 * strokeWidth, w - rightOffset - 8 * strokeWidth, h - bottomOffset - 8 * strokeWidth)
        // The text size is applied only here, so text drawn before the first size change uses the
        // paint's default size.
        textPaint.textSize = textSize

        val fontMetrics = textPaint.fontMetrics
        val textHeight = fontMetrics.bottom
        val textWidth = textPaint.measureText(if (text.isEmpty()) " " else text)
        // Paints are set up on every size change. Colours and stroke width read in init take
        // effect from the first layout onwards.
        progressPaint.color = progressColor
        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        progressPaint.strokeCap = Paint.Cap.SQUARE
        fillPaint.color = fillColor
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL_AND_STROKE
        fillPaint.strokeWidth = strokeWidth
        fillPaint.strokeCap = Paint.Cap.SQUARE
        backgroundPaint.color = ringColor
        backgroundPaint.style = Paint.Style.FILL_AND_STROKE
        backgroundPaint.strokeWidth = strokeWidth
        strokePaint.color = strokeColor
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
        textPaint.color = Color.WHITE
        textPaint.flags = Paint.ANTI_ALIAS_FLAG
        invalidate()
    }

    /**
     * Clamps the value to 0..360 degrees: 450 becomes 360 (full circle) and -10 becomes 0, which
     * skips both arcs in onDraw.
     */
    fun setPercentage(percentage: Float) {
        var percentageLocal = percentage
        if (percentageLocal < 0f) {
            percentageLocal = 0f
        } else if (percentageLocal > 360) {
            percentageLocal = 360f
        }
        this.percentage = percentageLocal
        invalidate()
    }

    fun setText(text: String) {
        this.text = text
        invalidate()
    }

}
