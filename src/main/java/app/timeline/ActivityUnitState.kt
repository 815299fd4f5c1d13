package app.timeline

import app.tracking.ActivityType
import com.valvivik.android.ui.timeline.model.B2BActivity

class ActivityUnitState {
    private val activity: B2BActivity

    constructor(activity: B2BActivity) {
        this.activity = activity
        // A missing unit leaves unitName empty, so no conversion applies.
        unitName = activity.unit?.name.orEmpty()
    }

    var isFahrenheit: Boolean = false

    var value: Double = 0.0

    var unitName: String = ""

    val type: ActivityType
        get() = activity.type

    /**
     * Returns the entered value in the base unit:
     * lbs is converted to kg for weight, fahrenheit to celsius for body temperature.
     */
    fun getConvertedValue(): Double = when (type) {
        // Example: 154 lbs / 2.20462262185 ≈ 69.85 kg.
        ActivityType.Weight -> if (isLbsUnit()) value / 2.20462262185
        else value

        // Example: 98.6 °F gives (98.6 - 32) * 5 / 9 = 37 °C.
        ActivityType.BodyTemperature -> if (isFahrenheitUnit())
            ((value - 32) * 5) / 9
        else value

        else -> value
    }

    fun isFahrenheitUnit() = unitName == "fahrenheit"

    fun isLbsUnit() = unitName == "lbs"
}
