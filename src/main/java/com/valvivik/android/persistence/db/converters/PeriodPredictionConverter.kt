/*
 * Room keeps a PeriodPrediction list as one JSON string through Gson and decodes it on read;
 * writing null gives null, while reading null gives an empty list.
 */
package com.valvivik.android.persistence.db.converters

import androidx.room.TypeConverter
import com.valvivik.android.persistence.db.entity.PeriodPrediction
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PeriodPredictionConverter {
    @TypeConverter
    fun fromPeriodPredictionsToString(items: List<PeriodPrediction>?): String? =
        items?.run { Gson().toJson(this) }

    @TypeConverter
    fun fromStringToPeriodPredictions(value: String?): List<PeriodPrediction> =
        value?.let {
            val gson = Gson()
            // The TypeToken subclass carries List<PeriodPrediction> past type erasure so Gson can
            // rebuild typed elements.
            val type = object : TypeToken<List<PeriodPrediction>>() {}.type
            val list: List<PeriodPrediction> = gson.fromJson(it, type)
            list
        } ?: emptyList()
}
