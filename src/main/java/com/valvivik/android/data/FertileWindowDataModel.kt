/*
 * Holds a fertile window's start, peak and end dates as strings, each read by Gson from a
 * snake_case JSON key.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

data class FertileWindowDataModel(
    @SerializedName("fertile_window_ends")
    val fertileWindowEnds: String,
    @SerializedName("peak_date")
    val peakDate: String,
    @SerializedName("fertile_window_starts")
    val fertileWindowStarts: String
)
