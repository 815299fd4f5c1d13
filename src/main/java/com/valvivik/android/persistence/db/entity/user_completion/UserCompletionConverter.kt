/*
 * Room type converters that write six nested completion types as JSON strings and read them back.
 * Each from-method serializes with a new Gson instance. Each to-method passes the text and the
 * target class to JsonDeserializer. Every type needs both directions so Room can write and also
 * read a field of that type.
 */
package com.valvivik.android.persistence.db.entity.user_completion

import androidx.room.TypeConverter

import app.persistence.JsonDeserializer

import com.google.gson.Gson

class UserCompletionConverter {

    /**
     * A null value does not come back as null here, because Gson turns it into the text null.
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
     * Results for null or malformed text depend on JsonDeserializer, since Gson is not called
     * directly here.
     */
    @TypeConverter
    fun toActivityLocal(value: String?): ActivityLocal? =
        JsonDeserializer.fromJson(value, ActivityLocal::class.java)

    @TypeConverter
    fun toB2BStudioBundleLocal(value: String?): B2BStudioBundleLocal? =
        JsonDeserializer.fromJson(value, B2BStudioBundleLocal::class.java)

    @TypeConverter
    fun toContentLocal(value: String?): ContentLocal? =
        JsonDeserializer.fromJson(value, ContentLocal::class.java)

    @TypeConverter
    fun toContentWeekLocal(value: String?): ContentWeekLocal? =
        JsonDeserializer.fromJson(value, ContentWeekLocal::class.java)

    @TypeConverter
    fun toReferenceLocal(value: String?): ReferenceLocal? =
        JsonDeserializer.fromJson(value, ReferenceLocal::class.java)

    @TypeConverter
    fun toUnitLocal(value: String?): UnitLocal? =
        JsonDeserializer.fromJson(value, UnitLocal::class.java)
}
