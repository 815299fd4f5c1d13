/*
 * Turns a list of Period into Gson JSON text for a Room column and back, mapping a null column to
 * an empty list rather than null.
 */
package com.valvivik.android.persistence.db.converters

import androidx.room.TypeConverter
import com.valvivik.android.persistence.db.entity.Period
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PeriodConverter {
    @TypeConverter
    fun fromPeriodPredictionsToString(items: List<Period>?): String? =
        items?.run { Gson().toJson(this) }

    @TypeConverter
    fun fromStringToPeriodPredictions(value: String?): List<Period> =
        value?.let {
            val gson = Gson()
            // Gson needs this TypeToken subclass to see Period as the list's element type at
            // runtime.
            val type = object : TypeToken<List<Period>>() {}.type
            val list: List<Period> = gson.fromJson(it, type)
            list
        } ?: emptyList()
}
