/*
 * Holds the settings for one content exercise, read from JSON through Gson's SerializedName keys
 * and passed between screens as a Parcelable. Every field is nullable, so a missing JSON key
 * leaves null instead of failing the mapping. Equality and hashing compare all nine fields by
 * value. writeToParcel and createFromParcel must keep the same field order and the same write and
 * read calls, because Parcel data carries no field names.
 */
package com.valvivik.android.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ContentNavigationPayload(
    @field:SerializedName("exercise_title") val exerciseTitle: String?,
    @field:SerializedName("exercise_type") val exerciseType: String?,
    @field:SerializedName("is_user_interaction_enabled") val interactionEnabled: Boolean?,
    @field:SerializedName("loop") val loop: Boolean?,
    @field:SerializedName("duration_options") val durationOptions: List<Int?>?,
    @field:SerializedName("default_duration_index") val defaultDurationIndex: Int?,
    @field:SerializedName("intro_text") val introText: String?,
    @field:SerializedName("outro_text") val outroText: String?,
    @field:SerializedName("actions") val actions: List<PayloadActions?>?
) : Parcelable {

    /**
     * Compares field by field. The lists use List equality, so [5, 10] equals [5, 10] but not [10,
     * 5].
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ContentNavigationPayload) {
            return false
        }
        if (exerciseTitle != other.exerciseTitle) {
            return false
        }
        if (exerciseType != other.exerciseType) {
            return false
        }
        if (interactionEnabled != other.interactionEnabled) {
            return false
        }
        if (loop != other.loop) {
            return false
        }
        if (durationOptions != other.durationOptions) {
            return false
        }
        if (defaultDurationIndex != other.defaultDurationIndex) {
            return false
        }
        if (introText != other.introText) {
            return false
        }
        if (outroText != other.outroText) {
            return false
        }
        if (actions != other.actions) {
            return false
        }
        return true
    }

    /**
     * Folds each field into the hash with multiplier 31, and a null field adds 0. This keeps it
     * consistent with equals; a payload with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = exerciseTitle?.hashCode() ?: 0
        result = 31 * result + (exerciseType?.hashCode() ?: 0)
        result = 31 * result + (interactionEnabled?.hashCode() ?: 0)
        result = 31 * result + (loop?.hashCode() ?: 0)
        result = 31 * result + (durationOptions?.hashCode() ?: 0)
        result = 31 * result + (defaultDurationIndex?.hashCode() ?: 0)
        result = 31 * result + (introText?.hashCode() ?: 0)
        result = 31 * result + (outroText?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ContentNavigationPayload(exerciseTitle=$exerciseTitle, exerciseType=$exerciseType, " +
            "interactionEnabled=$interactionEnabled, loop=$loop, durationOptions=$durationOptions, " +
            "defaultDurationIndex=$defaultDurationIndex, introText=$introText, outroText=$outroText, " +
            "actions=$actions)"

    /**
     * Fields are written in constructor order; nullable non-strings go through writeValue, which
     * keeps nulls.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exerciseTitle)
        parcel.writeString(exerciseType)
        parcel.writeValue(interactionEnabled)
        parcel.writeValue(loop)
        // writeValue also writes each list element, so every PayloadActions in actions must be a
        // type Parcel can marshal, or writing throws at runtime.
        parcel.writeValue(durationOptions)
        parcel.writeValue(defaultDurationIndex)
        parcel.writeString(introText)
        parcel.writeString(outroText)
        parcel.writeValue(actions)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentNavigationPayload> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ContentNavigationPayload {
            // readValue needs this class loader to rebuild non-platform values, such as the
            // PayloadActions elements inside the actions list.
            val loader = ContentNavigationPayload::class.java.classLoader
            // Reads in exactly the order writeToParcel wrote. The list casts are unchecked, so
            // wrong element types surface only when an element is used.
            return ContentNavigationPayload(
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as List<Int?>?,
                parcel.readValue(loader) as Int?,
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(loader) as List<PayloadActions?>?
            )
        }

        /**
         * Parcelable arrays start with every slot null, and the caller fills them.
         */
        override fun newArray(size: Int): Array<ContentNavigationPayload?> {
            return arrayOfNulls(size)
        }
    }
}
