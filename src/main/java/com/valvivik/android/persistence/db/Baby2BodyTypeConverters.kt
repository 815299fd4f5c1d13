/*
 * Converts enums, bundle categories, lists and content objects to and from the Int or String forms
 * that Room can store in a column. Enums are stored by ordinal, so each reader indexes the enum's
 * constant array, and reordering or removing constants changes what existing rows mean. Small
 * values use a dash-separated text format, while content objects and their lists go through Gson
 * as JSON. Room calls each writer on insert and its paired reader on query, so the two must agree
 * on the format.
 */
package com.valvivik.android.persistence.db

import androidx.room.TypeConverter
import logging.Logger
import app.persistence.JsonDeserializer
import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentBucket
import com.valvivik.android.data.ContentDay
import com.valvivik.android.data.ContentNavigation
import com.valvivik.android.data.ContentTag
import com.valvivik.android.data.ContentTagType
import com.valvivik.android.data.ContentType
import com.valvivik.android.data.ContentWeek
import com.valvivik.android.domain.model.BundleCategory
import com.valvivik.android.domain.model.BundleType
import com.valvivik.android.domain.model.FitnessCategory
import com.valvivik.android.domain.model.FitnessLevel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 *  Type converters class used by Room
 */
class Baby2BodyTypeConverters {

    /**
     * Shared by the bundle category, fitness category list and int list formats, so changing it
     * leaves rows already written unreadable by the matching reader.
     */
    private val SEPARATOR = "-"

    /**
     * An ordinal with no matching constant, such as 5 when the enum has three, throws
     * ArrayIndexOutOfBoundsException instead of returning null; a null column maps to null.
     */
    @TypeConverter
    fun fromOrdinalToContentNavigationEnum(value: Int?): ContentNavigation? = value?.let { enumValues<ContentNavigation>()[it] }

    @TypeConverter
    fun fromContentNavigationEnumToOrdinal(navigation: ContentNavigation?): Int? = navigation?.ordinal

    @TypeConverter
    fun fromBucketTypeToOrdinal(type: BucketType?): Int? = type?.ordinal

    @TypeConverter
    fun fromContentTypeToOrdinal(type: ContentType?): Int? = type?.ordinal

    @TypeConverter
    fun fromOrdinalToContentType(value: Int?): ContentType? = value?.let { enumValues<ContentType>()[it] }

    @TypeConverter
    fun fromOrdinalToBucketType(value: Int?): BucketType? = value?.let { enumValues<BucketType>()[it] }

    @TypeConverter
    fun fromBundleCategory(category: BundleCategory?): String {
        // Null and empty categories are both written as the empty string, which toBundleCategory
        // reads back as a default BundleCategory, so a null never comes back as null; otherwise id
        // 3 and name Yoga-Core give 3-Yoga-Core.
        if (category == null || category.isEmpty()) {
            return ""
        }

        return "${category.id}$SEPARATOR${category.name}"
    }

    @TypeConverter
    fun toBundleCategory(s: String?): BundleCategory {
        if (s.isNullOrEmpty()) {
            return BundleCategory()
        }

        // The id is the text before the first separator and the name is all the text after it,
        // so a name containing "-" is kept whole. A non-numeric id throws
        // NumberFormatException.
        return BundleCategory(
            id = s.substringBefore(SEPARATOR).toInt(),
            name = s.substringAfter(SEPARATOR),
        )
    }

    @TypeConverter
    fun fromBundleTypeEnum(type: BundleType?): Int? = type?.ordinal

    @TypeConverter
    fun fromIntToBundleTypeEnum(value: Int?): BundleType? = value?.let { BundleType.values()[it] }

    @TypeConverter
    fun fromFitnessLevelEnum(level: FitnessLevel?): Int? = level?.ordinal

    @TypeConverter
    fun fromIntToFitnessLevelEnum(value: Int?): FitnessLevel? = value?.let { FitnessLevel.values()[it] }

    @TypeConverter
    fun fromFitnessCategoryEnum(category: FitnessCategory?): Int? = category?.ordinal

    @TypeConverter
    fun fromFitnessCategoryListToString(value: List<FitnessCategory>): String {
        // Ordinals 0 and 2 give 0-2, and an empty list gives the empty string, which
        // fromStringToFitnessCategoryList reads back as an empty list.
        return value.joinToString(SEPARATOR){ it.ordinal.toString() }
    }

    @TypeConverter
    fun fromStringToFitnessCategoryList(value: String): List<FitnessCategory> {
        return if (value.isNotEmpty()) {
            // Each part must be a valid ordinal: a non-numeric part throws NumberFormatException,
            // and an out-of-range part throws ArrayIndexOutOfBoundsException.
            value.split(SEPARATOR).map { FitnessCategory.values()[it.toInt()] }
        } else listOf()
    }

    @TypeConverter
    fun fromIntToFitnessCategoryEnum(value: Int?): FitnessCategory? {
        return value?.let { enumValues<FitnessCategory>()[it] }
    }

    @TypeConverter
    fun fromContentDayToString(day: ContentDay?): String {

        var dayJson = ""
        day?.let {
            Gson().toJson(it)?.let { json -> dayJson = json }
        }
        return dayJson
    }

    @TypeConverter
    fun fromStringToContentDay(s: String?): ContentDay? {

        // A null day is written as the empty string, so only a null column short-circuits to null
        // here; an empty string is passed to JsonDeserializer like any other text.
        return s?.let {
            JsonDeserializer.fromJson(s, ContentDay::class.java)
        }
    }

    @TypeConverter
    fun fromContentTagToString(type: ContentTagType?): String {

        var typeJson = ""
        type?.let {
            Gson().toJson(it)?.let { json -> typeJson = json }
        }
        return typeJson
    }

    @TypeConverter
    fun fromStringToContentTag(s: String?): ContentTagType? {

        return s?.let {
            JsonDeserializer.fromJson(s, ContentTagType::class.java)
        }
    }

    /**
     * The list writers always emit a JSON array, [] for an empty list, which the matching toListOf
     * readers parse back.
     */
    @TypeConverter
    fun fromListOfContentDay(list: List<ContentDay>): String = Gson().toJson(list)

    @TypeConverter
    fun fromListOfContentBucket(list: List<ContentBucket>): String = Gson().toJson(list)

    @TypeConverter
    fun fromListOfContentTag(list: List<ContentTag>): String = Gson().toJson(list)

    @TypeConverter
    fun fromListOfContentWeek(list: List<ContentWeek>): String = Gson().toJson(list)

    @TypeConverter
    fun toListOfContentDay(s: String?): List<ContentDay> {
        if (s.isNullOrEmpty()) {
            return listOf()
        }

        // Null, empty, JSON null and unparsable text all yield an empty list; parse errors are
        // logged with the raw value and do not propagate out of the Room query.
        return try {
            // The anonymous TypeToken subclass keeps the generic element type that a plain class
            // literal would lose, so Gson builds ContentDay objects and not maps.
            val listType: Type = object : TypeToken<List<ContentDay>>() {}.type
            Gson().fromJson<List<ContentDay>>(s, listType) ?: listOf()
        }
        catch (e: Throwable) {
            Logger.d(e, "Error parsing toListOfContentDay with value $s ")
            listOf()
        }
    }

    @TypeConverter
    fun toListOfContentBucket(s: String?): List<ContentBucket> {
        if (s.isNullOrEmpty()) {
            return listOf()
        }

        return try {
            val listType: Type = object : TypeToken<List<ContentBucket>>() {}.type
            Gson().fromJson<List<ContentBucket>>(s, listType) ?: listOf()
        }
        catch (e: Throwable) {
            Logger.d(e, "Error parsing toListOfContentBucket with value $s ")
            listOf()
        }
    }

    @TypeConverter
    fun toListOfContentTag(s: String?): List<ContentTag> {
        if (s.isNullOrEmpty()) {
            return listOf()
        }

        return try {
            val listType: Type = object : TypeToken<List<ContentTag>>() {}.type
            Gson().fromJson<List<ContentTag>>(s, listType) ?: listOf()
        }
        catch (e: Throwable) {
            Logger.d(e, "Error parsing toListOfContentTag with value $s ")
            listOf()
        }
    }

    @TypeConverter
    fun toListOfContentWeek(s: String?): List<ContentWeek> {
        if (s.isNullOrEmpty()) {
            return listOf()
        }

        return try {
            val listType: Type = object : TypeToken<List<ContentWeek>>() {}.type
            Gson().fromJson<List<ContentWeek>>(s, listType) ?: listOf()
        }
        catch (e: Throwable) {
            Logger.d(e, "Error parsing toListOfContentWeek with value $s ")
            listOf()
        }
    }

    @TypeConverter
    fun fromStringListToPlainString(list: List<String>?): String? {

        // Gson writes a null list as the text null, which fromPlainStringToStringList reads back
        // as null, so null survives the round trip here, unlike in the int list format.
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromPlainStringToStringList(value: String?): List<String>? {
        // The text is parsed as an array and then copied into a list; a null column yields null.
        return Gson().fromJson(value, Array<String>::class.java)?.toList()
    }

    @TypeConverter
    fun fromIntListToPlainString(list: List<Int>?): String {
        // Each value is enclosed by separators on both sides, so 3 and 15 give -3-15-; a null list
        // is written as the empty string.
        return list?.joinToString(separator = SEPARATOR, prefix = SEPARATOR, postfix = SEPARATOR)
            ?: ""
    }

    @TypeConverter
    fun fromPlainStringToIntList(value: String): List<Int> {
        return if (value.isEmpty()) {
            emptyList()
        } else {
            // Splitting -3-15- gives empty first and last parts, which the filter drops before
            // parsing, leaving 3 and 15; a null list therefore reads back as an empty list, not
            // null.
            value.split(SEPARATOR).filter { it.isNotEmpty() }.map { it.toInt() }
        }
    }
}
