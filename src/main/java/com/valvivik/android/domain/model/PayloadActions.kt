/*
 * Holds an action payload whose fields Gson maps from snake_case JSON names, and lets it be passed
 * through an Android Parcel. writeToParcel and createFromParcel must handle the fields in the same
 * order.
 */
package com.valvivik.android.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PayloadActions(
    @SerializedName("type")
    val type: Int?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("signal_text")
    val signalText: String?,
    @SerializedName("detail_text")
    val detailText: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints go out as a presence flag (0 for null, 1 otherwise), followed by the value
        // only when present. For example, a duration of 30 writes 1 and then 30.
        if (type == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        if (duration == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }
        parcel.writeString(signalText)
        parcel.writeString(detailText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayloadActions> {
        override fun createFromParcel(parcel: Parcel): PayloadActions {
            // Each nullable int reads its flag and then reads the value only when the flag is
            // non-zero, matching the write order.
            return PayloadActions(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PayloadActions?> {
            return arrayOfNulls(size)
        }
    }
}
