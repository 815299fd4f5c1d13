/*
 * Inflates the timeline entry layout into this ConstraintLayout, looks up five required child
 * views and wraps them in a binding, then fills them for one activity through setActivity. The
 * init block must run before descTypeface is read, because that field takes the description's
 * typeface from the binding. setActivity picks a text and a color for each activity type and shows
 * either a photo or the text. It then applies the color to the name and a rounded vertical
 * indicator, and switches the description font for journal entries.
 */
package app.activitylog

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ItemTimelineActivityBinding
import app.tools.Tools
import app.tracking.Activity
import app.tracking.ActivityType
import app.util.formatDate
import com.valvivik.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class TimelineActivityItem(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, null) {
    /**
     * Throws with the resource name of the absent view, so a layout lacking a required ID fails at
     * construction with a readable message.
     */
    private fun missingView(id: Int) : Nothing {
        val name = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
    /**
     * Code-only constructor; delegates with null attributes and style 0.
     */
    constructor(context: Context) : this(context, null, 0)

    val binding : ItemTimelineActivityBinding

    /**
     * Pixel radius truncated from the dimension resource; Glide's RoundedCorners rounds the photo
     * with it.
     */
    var photoCornerRadius: Int = 0

    init {
        // Inflating with this as parent attaches the layout's views under this item, so the
        // lookups below search those children.
        val root: View = LayoutInflater.from(context).inflate(R.layout.item_timeline_activity, this)

        val activity_desc =
            root.findViewById<TextView?>(R.id.activity_desc) ?: missingView(
            R.id.activity_desc)

        val activity_name =
            root.findViewById<TextView?>(R.id.activity_name) ?: missingView(R.id.activity_name)

        val activity_summary = root.findViewById<TextView?>(R.id.activity_summary)
            ?: missingView(R.id.activity_summary)

        val photo_journal =
            root.findViewById<ImageView?>(R.id.photo_journal) ?: missingView(R.id.photo_journal)

        val vertical_indicator =
            root.findViewById<View?>(R.id.vertical_indicator) ?: missingView(R.id.vertical_indicator)

        this.binding =
            ItemTimelineActivityBinding(
                this,
                activity_desc,
                activity_name,
                activity_summary,
                photo_journal,
                vertical_indicator
            )
        // Dimension in pixels, truncated to Int; it becomes the item's top and bottom margin.
        val margin = context.resources.getDimension(R.dimen.timeline_activity_margin)
            .toInt()
        photoCornerRadius = context.resources.getDimension(R.dimen.timeline_photo_activity_corners)
            .toInt()
        // LinearLayoutCompat params, the kind a LinearLayoutCompat parent expects; width fills the
        // parent and height wraps the content.
        val layoutParams = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        layoutParams.topMargin = margin
        layoutParams.bottomMargin = margin
        setLayoutParams(layoutParams)
    }

    /**
     * Read after init, so it holds the description's typeface as inflated; setActivity puts it
     * back for non-journal entries after a journal entry switched to italic.
     */
    private val descTypeface = binding.activityDesc.typeface

    /**
     * May be called again on the same item. Each call sets both views' visibility, the name, the
     * summary, the color, the indicator background and the description typeface.
     */
    fun setActivity(activity: Activity) {
        // Every branch yields a display text and a color; the text is shown only when the activity
        // is not a photo entry.
        val (textResult, color) = when (activity.type) {
            ActivityType.BodyTemperature -> {
                // Any unit other than exactly "celsius" falls back to the Fahrenheit string.
                val unitPlaceholder: Int = if (activity.unitOfValue == "celsius") {
                    R.string.timeline_celsius
                } else {
                    R.string.timeline_fahrehiet
                }
                // The value string is parsed as Double; a non-numeric value throws
                // NumberFormatException.
                val tempValueStr = Tools.formatValue(activity.value.toDouble(), decimalPlaces = 1)
                val color_body_temperature: Int =
                    ActivityColors.colorOf(this, R.color.activity_body_temperature)
                Pair(context.getString(unitPlaceholder, tempValueStr), color_body_temperature)
            }

            ActivityType.WaterIntake -> {
                // The count only selects the plural form; the raw value string is the format
                // argument, so value "1" picks the singular form and shows 1.
                val count = activity.value.toInt()
                val color_water_intake: Int =
                    ActivityColors.colorOf(this, R.color.activity_water_intake)
                Pair(
                    context.resources.getQuantityString(
                        R.plurals.timeline_glass,
                        count,
                        activity.value
                    ), color_water_intake
                )
            }

            ActivityType.PhotoJournal -> {
                val color_photo_journal: Int =
                    ActivityColors.colorOf(this, R.color.activity_photo_journal)
                // For photo entries the value is the image source loaded by Glide below, not
                // displayed as text.
                Pair(activity.value, color_photo_journal)
            }

            ActivityType.Journal -> {
                val color_journal: Int = ActivityColors.colorOf(this, R.color.activity_journal)
                Pair(activity.value, color_journal)
            }

            ActivityType.Weight -> {
                val weightKg = activity.value.toDouble()
                val formattedWeight = Tools.formatValue(weightKg, decimalPlaces = 1)
                // Any unit other than exactly "kg" uses the pounds string.
                val res = if (activity.unitOfValue == "kg") {
                    context.getString(R.string.timeline_weight_kg, formattedWeight)
                } else {
                    context.getString(R.string.timeline_weight_lbs, formattedWeight)
                }
                val color_weight: Int = ActivityColors.colorOf(this, R.color.activity_weight)
                Pair(res, color_weight)

            }

            ActivityType.WorkoutSession -> {
                // The value is read as hours:minutes:seconds. For example, "1:20:45" gives hours 1
                // and min 20, and seconds 45 > 30 raise min to 21. Fewer than three parts throws
                // IndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
                val split = activity.value.split(":")
                val hours = split[0].toInt()
                var min = split[1].toInt()
                // Round up to the next minute when more than 30 seconds
                if (split[2].toInt() > 30) {
                    min += 1
                }
                // Branch choice: "1:21:00" shows hours and minutes, "2:00:10" shows hours only,
                // and "0:00:10" reaches the minutes branch with min 0.
                val workoutStr = if (hours > 0 && min > 0) {
                    // Hours and minutes available
                    val hourStr = context.resources.getQuantityString(
                        R.plurals.activity_hour,
                        hours,
                        hours
                    )
                    val minStr = context.resources.getQuantityString(
                        R.plurals.activity_minute,
                        min,
                        min
                    )
                    // unitOfValue is the first format argument, ahead of the duration text.
                    context.resources.getString(
                        R.string.activity_workout_placeholder_h_m,
                        activity.unitOfValue,
                        hourStr,
                        minStr
                    )
                } else if (hours > 0) {
                    // Only hours available
                    val hoursText = context.resources.getQuantityString(
                        R.plurals.activity_hour,
                        hours,
                        hours
                    )
                    context.getString(
                        R.string.activity_workout_placeholder,
                        activity.unitOfValue,
                        hoursText
                    )
                } else {
                    // Only minutes available
                    val minutesText = context.resources.getQuantityString(
                        R.plurals.activity_minute,
                        min,
                        min
                    )
                    context.getString(
                        R.string.activity_workout_placeholder,
                        activity.unitOfValue,
                        minutesText
                    )
                }

                val color_workout_session: Int =
                    ActivityColors.colorOf(this, R.color.activity_workout_session)
                Pair(workoutStr, color_workout_session)

            }

            ActivityType.CycleTracking -> {
                val cycleData = activity.value
                val color_cycle_tracking: Int =
                    ActivityColors.colorOf(this, R.color.activity_cycle_tracking)
                Pair(cycleData, color_cycle_tracking)
            }

            ActivityType.BreathingExercise -> {
                val breathingExerciseName = activity.value
                val color_breathing_exercise: Int =
                    ActivityColors.colorOf(this, R.color.activity_breathing_exercise)
                Pair(breathingExerciseName, color_breathing_exercise)
            }

            ActivityType.AlleVikExercise -> {
                val pelvicExerciseName = activity.value
                val color_pelvic_floor_exercise: Int =
                    ActivityColors.colorOf(this, R.color.activity_pelvic_floor_exercise)
                Pair(pelvicExerciseName, color_pelvic_floor_exercise)
            }

            else -> {
                val color_water_intake: Int =
                    ActivityColors.colorOf(this, R.color.activity_water_intake)
                Pair(activity.value, color_water_intake)
            }
        }

        // INVISIBLE keeps the description's space in the layout while the photo shows; the
        // cross-fade brings the image in over 300 ms.
        if (activity.type == ActivityType.PhotoJournal) {
            binding.activityDesc.visibility = View.INVISIBLE
            binding.photoJournal.visibility = View.VISIBLE

            Glide.with(binding.photoJournal)
                .load(activity.value)
                .transform(CenterCrop(), RoundedCorners(photoCornerRadius))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(binding.photoJournal)
        } else {
            // GONE removes the photo from the layout. Both views are set on every call, so a
            // previous activity's visibility does not carry over.
            binding.photoJournal.visibility = View.GONE
            binding.activityDesc.visibility = View.VISIBLE
            binding.activityDesc.text = textResult
        }
        binding.activityName.text = activity.name
        // Pattern gives the full month name, the day without padding and a four-digit year.
        binding.activitySummary.text = activity.date.formatDate("MMMM d, yyyy")

        binding.activityName.setTextColor(color)


        // Pixel size of the indicator radius, used for all four corners of its fill.
        val radius = resources.getDimensionPixelSize(R.dimen.timeline_vertical_indicator_radius)
            .toFloat()

        val shapeAppearanceModel: ShapeAppearanceModel =
            ShapeAppearanceModel.Builder()
                .setAllCornerSizes(radius)
                .build()
        // A new drawable on each call, tinted with the same color as the name so the indicator and
        // title match.
        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        shapeDrawable.setTint(color)
        shapeDrawable.setPaintStyle(Paint.Style.FILL)
        binding.verticalIndicator.setBackground(shapeDrawable)
        // Journal entries use the italic face; other entries get the layout's face back.
        if (activity.type == ActivityType.Journal) {
            // Fetched synchronously from resources each time a journal entry is bound.
            val fontItalic = androidx.core.content.res.ResourcesCompat.getFont(
                context,
                R.font.effra_italic
            )
            binding.activityDesc.typeface = fontItalic
        } else {
            binding.activityDesc.typeface = descTypeface
        }
    }
}
