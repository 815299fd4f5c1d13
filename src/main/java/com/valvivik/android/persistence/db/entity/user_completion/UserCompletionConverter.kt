package com.valvivik.android.persistence.db.entity.user_completion

import androidx.room.TypeConverter

import deserialization.JsonDecoder

import serialization.JsonEncoder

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
    fun fromActivityLocal(value: ActivityLocal?): String? = JsonEncoder().encode(value)

    @TypeConverter
    fun fromB2BStudioBundleLocal(value: B2BStudioBundleLocal?): String? = JsonEncoder().encode(value)

    @TypeConverter
    fun fromContentLocal(value: ContentLocal?): String? = JsonEncoder().encode(value)

    @TypeConverter
    fun fromContentWeekLocal(value: ContentWeekLocal?): String? = JsonEncoder().encode(value)

    @TypeConverter
    fun fromReferenceLocal(value: ReferenceLocal?): String? = JsonEncoder().encode(value)

    @TypeConverter
    fun fromUnitLocal(value: UnitLocal?): String? = JsonEncoder().encode(value)

    /**
     * The nullable cast lets a null result through, but any other returned type throws
     * ClassCastException.
     */
    @TypeConverter
    fun toActivityLocal(value: String?): ActivityLocal? =
        JsonDecoder.decode(value, ActivityLocal::class.java) as ActivityLocal?

    @TypeConverter
    fun toB2BStudioBundleLocal(value: String?): B2BStudioBundleLocal? =
        JsonDecoder.decode(value, B2BStudioBundleLocal::class.java) as B2BStudioBundleLocal?

    @TypeConverter
    fun toContentLocal(value: String?): ContentLocal? =
        JsonDecoder.decode(value, ContentLocal::class.java) as ContentLocal?

    @TypeConverter
    fun toContentWeekLocal(value: String?): ContentWeekLocal? =
        JsonDecoder.decode(value, ContentWeekLocal::class.java) as ContentWeekLocal?

    @TypeConverter
    fun toReferenceLocal(value: String?): ReferenceLocal? =
        JsonDecoder.decode(value, ReferenceLocal::class.java) as ReferenceLocal?

    @TypeConverter
    fun toUnitLocal(value: String?): UnitLocal? =
        JsonDecoder.decode(value, UnitLocal::class.java) as UnitLocal?
}
