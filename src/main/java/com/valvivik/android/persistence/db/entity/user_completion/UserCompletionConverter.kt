package com.valvivik.android.persistence.db.entity.user_completion

import androidx.room.TypeConverter

import app.persistence.JsonDeserializer

import com.google.gson.Gson

/**
 * Room calls these to store each nested object as a JSON string column and rebuild it when a row
 * is read.
 */
class UserCompletionConverter {

    /**
     * Each from* must stay the inverse of its matching to* function, or stored rows will not read
     * back.
     */
    @TypeConverter
    fun fromActivityLocal(value: ActivityLocal?): String? = Gson().toJson(value)

    @TypeConverter
    fun fromB2BStudioBundleLocal(value: B2BStudioBundleLocal?): String? = Gson().toJson(value)

    @TypeConverter
    fun fromContentLocal(value: ContentLocal?): String? = Gson().toJson(value)

    @TypeConverter
    fun fromContentWeekLocal(value: ContentWeekLocal?): String? = Gson().toJson(value)

    @TypeConverter
    fun fromReferenceLocal(value: ReferenceLocal?): String? = Gson().toJson(value)

    @TypeConverter
    fun fromUnitLocal(value: UnitLocal?): String? = Gson().toJson(value)

    /**
     * The nullable cast lets a null result through, but any other returned type throws
     * ClassCastException.
     */
    @TypeConverter
    fun toActivityLocal(value: String?): ActivityLocal? =
        JsonDeserializer.fromJson(value, ActivityLocal::class.java) as ActivityLocal?

    @TypeConverter
    fun toB2BStudioBundleLocal(value: String?): B2BStudioBundleLocal? =
        JsonDeserializer.fromJson(value, B2BStudioBundleLocal::class.java) as B2BStudioBundleLocal?

    @TypeConverter
    fun toContentLocal(value: String?): ContentLocal? =
        JsonDeserializer.fromJson(value, ContentLocal::class.java) as ContentLocal?

    @TypeConverter
    fun toContentWeekLocal(value: String?): ContentWeekLocal? =
        JsonDeserializer.fromJson(value, ContentWeekLocal::class.java) as ContentWeekLocal?

    @TypeConverter
    fun toReferenceLocal(value: String?): ReferenceLocal? =
        JsonDeserializer.fromJson(value, ReferenceLocal::class.java) as ReferenceLocal?

    @TypeConverter
    fun toUnitLocal(value: String?): UnitLocal? =
        JsonDeserializer.fromJson(value, UnitLocal::class.java) as UnitLocal?
}
