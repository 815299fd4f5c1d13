/*
 * Turns Overview records into timeline cards. formatData maps a record's activity type to a
 * FormattedData holding display text, a plural description, a resolved colour and an icon. bind
 * applies all four of these. bindPayload reapplies only the two texts, so the colour and icon from
 * the last full bind stay in place. The value field arrives as a string and each type parses it
 * differently, so a string that doesn't parse for its type makes formatData throw.
 */
package app.timeline

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.adapter.BaseListAdapter
import app.binding.CardWithImagesBinding
import app.tracking.ActivityType
import app.tracking.Overview
import app.util.toTwoDecimals
import com.valvivik.android.R
import java.util.concurrent.TimeUnit

class OverviewAdapter : BaseListAdapter<Overview, OverviewAdapter.OverviewViewHolder>(OverviewDiffCallback()) {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OverviewViewHolder {
    // Inflated without attaching, because the RecyclerView attaches item views itself; the layout
    // must contain every view that CardWithImagesBinding binds.
    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_timeline_overview, parent, false)
    return OverviewViewHolder(CardWithImagesBinding.bind(view))
  }

  inner class OverviewViewHolder(
      val binding: CardWithImagesBinding
  ) : BaseListAdapter.BaseViewHolder<Overview>(binding) {

    override fun bind(data: Overview) {
      val context = binding.root.context
      val formattedData = formatData(context, data)
      binding.imageTwo.setBackgroundColor(formattedData.colour)
      binding.imageOne.setImageResource(formattedData.iconRes)
      binding.titleText.setText(formattedData.value)
      binding.subtitleText.setText(formattedData.desc)
    }

    /**
     * The payload must itself be an Overview, or the cast throws ClassCastException.
     */
    override fun bindPayload(payload: Any) {
      val context = binding.root.context
      val formattedData = formatData(context, payload as Overview)
      binding.titleText.setText(formattedData.value)
      binding.subtitleText.setText(formattedData.desc)
    }

    /**
     * Each branch takes the shown number and the plural quantity from the same parsed value, so
     * the text and its wording agree; colours are resolved to ints here.
     */
    fun formatData(context: Context, data: Overview): FormattedData {
      val value = data.value
      val count = data.count
      return when(data.type) {
        ActivityType.WaterIntake -> {
          // Parsing through Float accepts decimal strings and truncates toward zero: "3.7" becomes
          // 3 glasses, and the plural form is picked for 3.
          val glasses = value.toFloat().toInt()
          FormattedData(
              value = SpannableString(glasses.toString()),
              desc = context.resources.getQuantityString(R.plurals.timeline_glass_overview,
                  glasses),
              colour = ContextCompat.getColor(context, R.color.ring_water_intake),
              iconRes = R.drawable.ic_water_intake
          )
        }
        ActivityType.Weight -> {
          val weightDouble = value.toDouble()
          val weight = weightDouble.toTwoDecimals()
          val spannableWeight = SpannableStringBuilder(weight)
          // A reading of zero or below counts as not logged: the unit suffix is left off and
          // plural quantity 1 is used instead of 2.
          val isCompleted = weightDouble > 0
          if (isCompleted) {
            // AbsoluteSizeSpan with an int takes pixels, so the dimension is read in pixels; the
            // span covers only the suffix, so the number keeps the view's text size.
            val textSize = context.resources.getDimensionPixelSize(R.dimen.timeline_overview_lbl_size)
            val suffix = SpannableString(data.unitOfValue)
            suffix.setSpan(AbsoluteSizeSpan(textSize), 0, suffix.length, 0)
            spannableWeight.append(suffix)
          }
          FormattedData(
              value = spannableWeight,
              desc = context.resources.getQuantityString(R.plurals.timeline_weight_entry, if (isCompleted) 2 else 1),
              colour = ContextCompat.getColor(context, R.color.ring_weight),
              iconRes = R.drawable.ic_weight
          )
        }
        ActivityType.BreathingExercise -> {
          // The raw string is shown as is, but the plural needs toInt, so a decimal such as "2.5"
          // throws NumberFormatException.
          FormattedData(
              value = SpannableString(value),
              desc = context.resources.getQuantityString(R.plurals.timeline_breathing_exercise,
                  value.toInt()),
              colour = ContextCompat.getColor(context, R.color.ring_breathing_exercise),
              iconRes = R.drawable.ic_breathing_exercise_overview
          )
        }
        ActivityType.AlleVikExercise -> {
          // The same rule as for breathing applies: the value must be an integer string.
          FormattedData(
              value = SpannableString(value),
              desc = context.resources.getQuantityString(R.plurals.timeline_pelvic_floor_exercise,
                  value.toInt()),
              colour = ContextCompat.getColor(context, R.color.ring_pelvic_floor_exercise),
              iconRes = R.drawable.ic_pelvic_floor
          )
        }
        ActivityType.WorkoutSession -> {
          // The value is in milliseconds and the conversion truncates, so 150000 ms shows 2
          // minutes and picks the plural for 2.
          val valueInMinutes = TimeUnit.MILLISECONDS.toMinutes(value.toLong())
          FormattedData(
              value = SpannableString(valueInMinutes.toString()),
              desc = context.resources.getQuantityString(R.plurals.timeline_workout_session,
                  valueInMinutes.toInt()),
              colour = ContextCompat.getColor(context, R.color.ring_workout_session),
              iconRes = R.drawable.ic_workout_session
          )
        }
        ActivityType.Journal -> {
          // Journal cards show the entry count, not the value field.
          FormattedData(
              value = SpannableString(count.toString()),
              desc = context.resources.getQuantityString(R.plurals.timeline_journal_entry,
                  count),
              colour = ContextCompat.getColor(context, R.color.ring_journal),
              iconRes = R.drawable.ic_journal
          )
        }
        ActivityType.BodyTemperature -> {
          val temperatureDouble = value.toDouble()
          val temperature = temperatureDouble.toTwoDecimals()
          val spannableTemperature = SpannableStringBuilder(temperature)
          // As with weight, a positive reading adds the unit suffix; here the plural quantity is 1
          // when logged and 0 otherwise.
          val isCompleted = temperatureDouble > 0
          var resText: String? = null
          if (isCompleted) {
            val textSize = context.resources.getDimensionPixelSize(R.dimen.timeline_overview_lbl_size)
            // Only the exact string "celsius" picks the Celsius label; any other unit falls back
            // to the Fahrenheit label.
            resText = if (data.unitOfValue == "celsius") {
              context.getString(R.string.timeline_celsius_overview)
            } else {
              context.getString(R.string.timeline_fahrehiet_overview)
            }
            val suffix = SpannableString(resText)
            suffix.setSpan(AbsoluteSizeSpan(textSize), 0, resText.length, 0)
            spannableTemperature.append(suffix)
          }
          FormattedData(
              value = spannableTemperature,
              desc = context.resources.getQuantityString(R.plurals.timeline_temperature_entry,
                  if (isCompleted) 1 else 0),
              colour = ContextCompat.getColor(context, R.color.ring_body_temperature),
              iconRes = R.drawable.ic_bodytemperature
          )
        }
        ActivityType.CycleTracking,
        ActivityType.DailyBite,
        ActivityType.PhotoJournal -> TODO()
      }
    }
  }

  /**
   * The display-ready result: value may carry size spans, colour is a resolved colour int rather
   * than a resource id, and iconRes is a drawable resource id.
   */
  data class FormattedData(
      val value: Spannable,
      val desc: String,
      @ColorInt val colour: Int,
      @DrawableRes val iconRes: Int
  )
}
