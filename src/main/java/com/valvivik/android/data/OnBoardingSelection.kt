/*
 * Carries the user's onboarding choices, checks that they are complete, and supports Parcelable by
 * hand so the selection can travel in a Parcel. writeToParcel and CREATOR must use the same field
 * order: a stage marker and name, the interest count and names, the due date, the birth date, then
 * the notifications flag. Adding or reordering a field means changing both methods together.
 */
package com.valvivik.android.data

import android.os.Parcel
import android.os.Parcelable
import com.valvivik.android.domain.model.Interest
import org.threeten.bp.LocalDate

data class OnBoardingSelection(
    val stage: Stage? = null,
    val interests: List<Interest> = emptyList(),
    val dueDate: LocalDate? = null,
    val babyBirth: LocalDate? = null,
    val notifications: Boolean = true
) : Parcelable {
    /**
     * A selection is complete only when it has a stage plus that stage's date. For example,
     * NEW_MOM with a null babyBirth returns false, and PREGNANT with a due date returns true.
     */
    fun isValid(): Boolean = when {
        stage == null -> false
        stage == Stage.PREGNANT && dueDate == null -> false
        stage == Stage.NEW_MOM && babyBirth == null -> false
        else -> true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 or 1 marker lets a null stage survive the round trip, since the enum itself
        // is written by name.
        if (stage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(stage.name)
        }
        with(interests) {
            parcel.writeInt(size)
            forEach { parcel.writeString(it.name) }
        }
        parcel.writeSerializable(dueDate)
        parcel.writeSerializable(babyBirth)
        parcel.writeInt(if (notifications) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnBoardingSelection> {
            override fun createFromParcel(parcel: Parcel): OnBoardingSelection {
                // Stage and Interest values are rebuilt with valueOf from the written names, which
                // throws if a name matches no constant.
                val stage = if (parcel.readInt() == 0) null else Stage.valueOf(parcel.readString()!!)
                val count = parcel.readInt()
                val interests = ArrayList<Interest>(count).apply { repeat(count) { this.add(Interest.valueOf(parcel.readString()!!)) } }
                return OnBoardingSelection(
                    stage,
                    interests,
                    parcel.readSerializable() as LocalDate?,
                    parcel.readSerializable() as LocalDate?,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<OnBoardingSelection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
