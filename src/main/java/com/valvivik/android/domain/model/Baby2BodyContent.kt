/*
 * Holds one content item as a value object with hand-written equality, hashing and text form, plus
 * three derived views. getBreathePayload turns the raw JSON string in contentNavigationPayload
 * into a ContentNavigationPayload when asked. getContentCategoryColor maps bucketType to a hex
 * colour string, and getVideoPreviewId takes the last segment of videoUrl. equals and hashCode
 * read the same twenty-five constructor properties, so they stay consistent with each other, and
 * both include the mutable bookmarked flag.
 */
package com.valvivik.android.domain.model

import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentNavigation
import com.valvivik.android.data.ContentTagType
import com.valvivik.android.data.ContentType
import com.google.gson.Gson
import logging.Logger

/**
 * bookmarked is the only var, so it can be flipped in place; because equals and hashCode read it,
 * flipping it while the object is held in a HashSet or used as a HashMap key leaves it filed under
 * its old hash.
 */
class Baby2BodyContent(
    val id: Int,
    val bucketType: BucketType?,
    val day: Int?,
    val week: Int?,
    val contentTagType: ContentTagType?,
    val contentType: ContentType?,
    val ingredients: List<String>,
    val fitnessCategory: List<FitnessCategory>?,
    val contentNavigation: ContentNavigation?,
    val title: String,
    val videoUrl: String?,
    val contentFile: String?,
    val premiumContent: Boolean,
    val premiumPlaceholderImage: String?,
    val slug: String?,
    val summary: String,
    val content: String,
    val active: Boolean,
    val contentNavigationPayload: String?,
    val completed: Boolean,
    val dateAdded: String?,
    val dateModified: String?,
    var bookmarked: Boolean,
    val time: String?,
    val sortValue: Int
) {
    /**
     * Each call builds a new Gson instance and parses the string again, keeping nothing between
     * calls; the result is null when contentNavigationPayload is null or when parsing throws.
     */
    fun getBreathePayload(): ContentNavigationPayload? {
        return try {
            contentNavigationPayload?.let {
                Gson()
                    .fromJson<ContentNavigationPayload>(it, ContentNavigationPayload::class.java)
            }
        } catch (ex: Throwable) {
            // Any Throwable, malformed JSON included, is logged together with the raw string and
            // turned into null, so callers cannot tell a missing payload from one that failed to
            // parse.
            Logger.d(ex, "Error parsing payload $contentNavigationPayload")
            null
        }
    }

    /**
     * Compares property by property in declaration order and stops at the first difference;
     * nullable properties use Kotlin ==, so two nulls are equal, and ingredients and
     * fitnessCategory are compared element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is Baby2BodyContent) {
            false
        } else if (this.id != other.id) {
            false
        } else if (this.bucketType != other.bucketType) {
            false
        } else if (this.day != other.day) {
            false
        } else if (this.week != other.week) {
            false
        } else if (this.contentTagType != other.contentTagType) {
            false
        } else if (this.contentType != other.contentType) {
            false
        } else if (this.ingredients != other.ingredients) {
            false
        } else if (this.fitnessCategory != other.fitnessCategory) {
            false
        } else if (this.contentNavigation != other.contentNavigation) {
            false
        } else if (this.title != other.title) {
            false
        } else if (this.videoUrl != other.videoUrl) {
            false
        } else if (this.contentFile != other.contentFile) {
            false
        } else if (this.premiumContent != other.premiumContent) {
            false
        } else if (this.premiumPlaceholderImage != other.premiumPlaceholderImage) {
            false
        } else if (this.slug != other.slug) {
            false
        } else if (this.summary != other.summary) {
            false
        } else if (this.content != other.content) {
            false
        } else if (this.active != other.active) {
            false
        } else if (this.contentNavigationPayload != other.contentNavigationPayload) {
            false
        } else if (this.completed != other.completed) {
            false
        } else if (this.dateAdded != other.dateAdded) {
            false
        } else if (this.dateModified != other.dateModified) {
            false
        } else if (this.bookmarked != other.bookmarked) {
            false
        } else if (this.time != other.time) {
            false
        } else {
            // sortValue is checked last, so the result is true only when all twenty-five
            // properties match.
            this.sortValue == other.sortValue
        }
    }

    /**
     * Uses a 31-based polynomial over the same properties that equals reads, in the same order,
     * with null contributing 0 and each Boolean 1 or 0; Int arithmetic wraps on overflow, which
     * only scatters the hash.
     */
    override fun hashCode(): Int {
        var result: Int = this.id.hashCode()
        result = 31 * result + (this.bucketType?.hashCode() ?: 0)
        result = 31 * result + (this.day?.hashCode() ?: 0)
        result = 31 * result + (this.week?.hashCode() ?: 0)
        result = 31 * result + (this.contentTagType?.hashCode() ?: 0)
        result = 31 * result + (this.contentType?.hashCode() ?: 0)
        result = 31 * result + this.ingredients.hashCode()
        result = 31 * result + (this.fitnessCategory?.hashCode() ?: 0)
        result = 31 * result + (this.contentNavigation?.hashCode() ?: 0)
        result = 31 * result + this.title.hashCode()
        result = 31 * result + (this.videoUrl?.hashCode() ?: 0)
        result = 31 * result + (this.contentFile?.hashCode() ?: 0)
        result = 31 * result + if (this.premiumContent) 1 else 0
        result = 31 * result + (this.premiumPlaceholderImage?.hashCode() ?: 0)
        result = 31 * result + (this.slug?.hashCode() ?: 0)
        result = 31 * result + this.summary.hashCode()
        result = 31 * result + this.content.hashCode()
        result = 31 * result + if (this.active) 1 else 0
        result = 31 * result + (this.contentNavigationPayload?.hashCode() ?: 0)
        result = 31 * result + if (this.completed) 1 else 0
        result = 31 * result + (this.dateAdded?.hashCode() ?: 0)
        result = 31 * result + (this.dateModified?.hashCode() ?: 0)
        result = 31 * result + if (this.bookmarked) 1 else 0
        result = 31 * result + (this.time?.hashCode() ?: 0)
        result = 31 * result + this.sortValue.hashCode()
        return result
    }

    /**
     * Prints every property, including the full summary and content text, so log lines built from
     * it can be long.
     */
    override fun toString(): String {
        return "Baby2BodyContent(id=" + this.id + ", bucketType=" + this.bucketType + ", day=" + this.day + ", week=" + this.week + ", contentTagType=" + this.contentTagType + ", contentType=" + this.contentType + ", ingredients=" + this.ingredients + ", fitnessCategory=" + this.fitnessCategory + ", contentNavigation=" + this.contentNavigation + ", title=" + this.title + ", videoUrl=" + this.videoUrl + ", contentFile=" + this.contentFile + ", premiumContent=" + this.premiumContent + ", premiumPlaceholderImage=" + this.premiumPlaceholderImage + ", slug=" + this.slug + ", summary=" + this.summary + ", content=" + this.content + ", active=" + this.active + ", contentNavigationPayload=" + this.contentNavigationPayload + ", completed=" + this.completed + ", dateAdded=" + this.dateAdded + ", dateModified=" + this.dateModified + ", bookmarked=" + this.bookmarked + ", time=" + this.time + ", sortValue=" + this.sortValue + ")"
    }

    /**
     * Picks a hex colour string by bucketType: MyFitness and Exercise share one value, and a null
     * bucketType or any bucket not listed falls through to the default string.
     */
    fun getContentCategoryColor(): String {
        return when (bucketType) {
            BucketType.MyFood ->
                "#97D45D"

            BucketType.MyLook ->
                "#E42A87"

            BucketType.MyWellbeing ->
                "#55cfbe"

            BucketType.MyBaby ->
                "#8776c8"

            BucketType.MyFitness, BucketType.Exercise ->
                "#5094D9"

            BucketType.Guy ->
                "#ff8150"

            else -> "#DDDDDD"
        }
    }

    // The preview id is the last path segment of the video URL.
    fun getVideoPreviewId(): String? {
        // Null only when videoUrl is null; a URL with no slash comes back whole, one ending in a
        // slash gives an empty string, and a query string stays attached, so "host/videos/abc?x=1"
        // gives "abc?x=1".
        return videoUrl?.split("/")?.last()
    }
}
