/*
 * Date-picker constraint that allows the start date, dates after it and before LocalDate.now(),
 * and whatever isToday accepts.
 */
package app.timeline

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import org.threeten.bp.LocalDate
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import app.util.isToday

class StartDateValidator : CalendarConstraints.DateValidator {

    private val startDate: LocalDate

    constructor(startDate: LocalDate) {
        this.startDate = startDate
    }

    /**
     * The start date is written as a Serializable, and createFromParcel reads it back the same
     * way, so the two methods must stay in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(startDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun isValid(date: Long): Boolean {
        // Picker millis are read as a UTC day. For example, with a start of 1 March and today 10
        // March, 28 February fails and 5 March passes.
        Instant.ofEpochMilli(date).atZone(ZoneOffset.UTC).toLocalDate().let {
            return it.isEqual(startDate) ||
                    it.isToday() ||
                    it.isAfter(startDate) && it.isBefore(LocalDate.now())
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<StartDateValidator> {
        override fun createFromParcel(parcel: Parcel): StartDateValidator = StartDateValidator(
            startDate = parcel.readSerializable() as LocalDate
        )

        override fun newArray(size: Int): Array<StartDateValidator?> = arrayOfNulls(size)
    }

}
