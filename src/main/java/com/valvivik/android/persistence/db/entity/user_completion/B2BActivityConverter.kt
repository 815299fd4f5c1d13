/*
 * Lets Room keep the nested values of B2BActivityLocal in single text columns by turning them into
 * JSON with Gson and back. Each type has a pair of methods: a from-method that writes the string
 * and a to-method that reads it, and Room picks between them by parameter and return type. Lists
 * are read through Array classes and then toList, because a List class token cannot carry its
 * element type. Single objects are read through JsonHelper instead of Gson.
 */
package com.valvivik.android.persistence.db.entity.user_completion

import androidx.room.TypeConverter
import com.google.gson.Gson
import app.persistence.JsonDeserializer as JsonHelper

class B2BActivityConverter {

    /**
     * A null list is written as the JSON text null, which Gson reads back as null.
     */
    @TypeConverter
    fun fromActivityStageLocal(value: List<ActivityStageLocal>?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toActivityStageLocal(value: String?): List<ActivityStageLocal>? =
        Gson().fromJson(value, Array<ActivityStageLocal>::class.java)?.toList()

    @TypeConverter
    fun fromActivityAnswerLocal(value: List<ActivityAnswerLocal>?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toActivityAnswerLocal(value: String?): List<ActivityAnswerLocal>? =
        Gson().fromJson(value, Array<ActivityAnswerLocal>::class.java)?.toList()

    @TypeConverter
    fun fromActivityTypeLocal(value: ActivityTypeLocal?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toActivityTypeLocal(value: String?): ActivityTypeLocal? =
        JsonHelper.fromJson(value, ActivityTypeLocal::class.java)

    @TypeConverter
    fun fromActivityUnitLocal(value: ActivityUnitLocal?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toActivityUnitLocal(value: String?): ActivityUnitLocal? =
        JsonHelper.fromJson(value, ActivityUnitLocal::class.java)

    @TypeConverter
    fun fromActivityCategoryLocal(value: ActivityCategoryLocal?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toActivityCategoryLocal(value: String?): ActivityCategoryLocal? =
        JsonHelper.fromJson(value, ActivityCategoryLocal::class.java)

    @TypeConverter
    fun fromProgressCalculationMethodLocal(value: ProgressCalculationMethodLocal?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toProgressCalculationMethodLocal(value: String?): ProgressCalculationMethodLocal? =
        JsonHelper.fromJson(value, ProgressCalculationMethodLocal::class.java)
}
