/*
 * Describes one choice in a fitness plan: an id, an optional string pair, an optional update key
 * and a nullable selection flag. It carries that choice across Android Parcels. writeToParcel and
 * createFromParcel must handle the fields in the same order, and each nullable key or flag is
 * preceded by a 0/1 presence int.
 */
package app.fitness.option

import android.os.Parcel
import android.os.Parcelable

import com.valvivik.android.data.FitnessPlanUpdateKey

data class FitnessPlanOption(
    val id: Int,
    val value: Pair<String, String>? = null,
    val updateKey: FitnessPlanUpdateKey? = null,
    var selected: Boolean? = false,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FitnessPlanOption) return false

        if (id != other.id) return false
        if (value != other.value) return false
        if (updateKey != other.updateKey) return false
        if (selected != other.selected) return false

        return true
    }

    /**
     * selected is a var, so toggling it changes both equals and hashCode, and an option already
     * used as a hash key may then not be found.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (updateKey?.hashCode() ?: 0)
        result = 31 * result + (selected?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeSerializable(value)
        if (updateKey == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The key is stored by constant name, and createFromParcel restores it with valueOf.
            out.writeString(updateKey.name)
        }
        // Null writes a single 0; otherwise 1 is written and then the flag, so true writes 1, 1
        // and false writes 1, 0.
        if (selected == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (selected!!) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<FitnessPlanOption> {
        override fun createFromParcel(parcel: Parcel): FitnessPlanOption {
            return FitnessPlanOption(
                parcel.readInt(),
                parcel.readSerializable() as Pair<String, String>?,
                if (parcel.readInt() == 0) null else FitnessPlanUpdateKey.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FitnessPlanOption?> {
            return arrayOfNulls(size)
        }
    }
}
