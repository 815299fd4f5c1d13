/*
 * Room converters store a FertileWindow list as one Gson JSON column and rebuild it on read; a
 * null list is stored as null, which reads back as an empty list.
 */
package com.valvivik.android.persistence.db.converters

import androidx.room.TypeConverter
import com.valvivik.android.persistence.db.entity.FertileWindow
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FertileWindowConverter {
    @TypeConverter
    fun fromFertileWindowToString(items: List<FertileWindow>?): String? =
        items?.run { Gson().toJson(this) }

    @TypeConverter
    fun fromStringToFertileWindow(value: String?): List<FertileWindow> =
        value?.let {
            val gson = Gson()
            // The anonymous TypeToken keeps the element type at runtime, so Gson builds
            // FertileWindow objects rather than generic maps.
            val type = object : TypeToken<List<FertileWindow>>() {}.type
            val list: List<FertileWindow> = gson.fromJson(it, type)
            list
        } ?: emptyList()
}
