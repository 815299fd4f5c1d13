/*
 * Holds one piece of bundle content as thirty values fixed once the constructor runs, and gives it
 * value semantics by hand. equals, hashCode and toString each walk the same fields in declaration
 * order, so two instances built from identical arguments compare equal, hash alike and print
 * alike. The list fields compare element by element through each element's own equals, which for
 * ContentCreator matches on id and name.
 */
package com.valvivik.android.domain.model

import com.valvivik.android.data.ContentBucket
import com.valvivik.android.data.ContentTag
import com.valvivik.android.data.ContentWeek

/**
 * A single piece of content within a bundle.
 */
class BundleContent {
    /**
     * serverId is the only non-null String here and seeds the hash, so its hashCode is called
     * without a null check.
     */
    val serverId: String
    val id: Int

    val sortValue: Int
    /**
     * The eight list fields are non-null and use list equality, so order matters: the same
     * elements in another order make two objects unequal and usually change the hash.
     */
    val contentBucket: List<ContentBucket>
    val contentDay: List<String>
    val contentDayPostJoined: List<String>

    val contentWeek: List<ContentWeek>
    val contentTag: List<ContentTag>

    val contentCreator: List<ContentCreator>

    val ingredients: List<String>

    val fitnessCategory: List<FitnessCategory>
    /**
     * From here most values are nullable; a null one adds 0 to the hash, and equals matches it
     * only against another null.
     */
    val location: String?

    val title: String?

    val videoUrl: String?

    val contentFile: String?

    val isPremiumContent: Boolean

    val premiumPlaceholderImage: String?
    val slug: String?
    val summary: String?
    val content: String?

    val date_added: String?
    val date_modified: String?
    val time: String?

    val active: Boolean
    val createdBy: String?
    val contentNavigationPayload: String?

    val isBookmarked: Boolean

    /**
     * completed has three states; null and false are unequal in equals, and it hashes through
     * Boolean's own hashCode rather than the 1 or 0 used for the plain Boolean fields.
     */
    val completed: Boolean?

    val isDuplicated: Boolean

    /**
     * A dupIndex of null and one of 0 both add 0 to the hash, so such objects collide in hashCode
     * while equals still tells them apart.
     */
    val dupIndex: Int?


    constructor(
        serverId: String,
        id: Int,
        sortValue: Int,
        contentBucket: List<ContentBucket>,
        contentDay: List<String>,
        contentDayPostJoined: List<String>,
        contentWeek: List<ContentWeek>,
        contentTag: List<ContentTag>,
        contentCreator: List<ContentCreator>,
        ingredients: List<String>,
        fitnessCategory: List<FitnessCategory>,
        location: String?,
        title: String?,
        videoUrl: String?,
        contentFile: String?,
        isPremiumContent: Boolean,
        premiumPlaceholderImage: String?,
        slug: String?,
        summary: String?,
        content: String?,
        date_added: String?,
        date_modified: String?,
        time: String?,
        active: Boolean,
        createdBy: String?,
        contentNavigationPayload: String?,
        isBookmarked: Boolean,
        completed: Boolean?,
        isDuplicated: Boolean,
        dupIndex: Int?
    ) {
        // Each argument is stored exactly as given, with no check or conversion, so the object
        // keeps the same list references the caller passed in.
        this.serverId = serverId
        this.id = id
        this.sortValue = sortValue
        this.contentBucket = contentBucket
        this.contentDay = contentDay
        this.contentDayPostJoined = contentDayPostJoined
        this.contentWeek = contentWeek
        this.contentTag = contentTag
        this.contentCreator = contentCreator
        this.ingredients = ingredients
        this.fitnessCategory = fitnessCategory
        this.location = location
        this.title = title
        this.videoUrl = videoUrl
        this.contentFile = contentFile
        this.isPremiumContent = isPremiumContent
        this.premiumPlaceholderImage = premiumPlaceholderImage
        this.slug = slug
        this.summary = summary
        this.content = content
        this.date_added = date_added
        this.date_modified = date_modified
        this.time = time
        this.active = active
        this.createdBy = createdBy
        this.contentNavigationPayload = contentNavigationPayload
        this.isBookmarked = isBookmarked
        this.completed = completed
        this.isDuplicated = isDuplicated
        this.dupIndex = dupIndex
    }


    /**
     * Returns false at the first differing field, checked in declaration order; identity returns
     * true at once, and any object that is not a BundleContent, null included, gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BundleContent) return false

        if (serverId != other.serverId) return false
        if (id != other.id) return false
        if (sortValue != other.sortValue) return false
        if (contentBucket != other.contentBucket) return false
        if (contentDay != other.contentDay) return false
        if (contentDayPostJoined != other.contentDayPostJoined) return false
        if (contentWeek != other.contentWeek) return false
        if (contentTag != other.contentTag) return false
        if (contentCreator != other.contentCreator) return false
        if (ingredients != other.ingredients) return false
        if (fitnessCategory != other.fitnessCategory) return false
        if (location != other.location) return false
        if (title != other.title) return false
        if (videoUrl != other.videoUrl) return false
        if (contentFile != other.contentFile) return false
        if (isPremiumContent != other.isPremiumContent) return false
        if (premiumPlaceholderImage != other.premiumPlaceholderImage) return false
        if (slug != other.slug) return false
        if (summary != other.summary) return false
        if (content != other.content) return false
        if (date_added != other.date_added) return false
        if (date_modified != other.date_modified) return false
        if (time != other.time) return false
        if (active != other.active) return false
        if (createdBy != other.createdBy) return false
        if (contentNavigationPayload != other.contentNavigationPayload) return false
        if (isBookmarked != other.isBookmarked) return false
        if (completed != other.completed) return false
        if (isDuplicated != other.isDuplicated) return false
        if (dupIndex != other.dupIndex) return false

        return true
    }

    /**
     * Folds the same thirty fields as equals into one Int with the factor 31, letting it overflow
     * and wrap, so equal objects always get equal hashes. Example for the first steps: a serverId
     * hash h and id 5 give 31*h+5, then sortValue 2 gives 31*(31*h+5)+2.
     */
    override fun hashCode(): Int {
        var result = serverId.hashCode()
        result = 31 * result + id
        result = 31 * result + sortValue
        result = 31 * result + contentBucket.hashCode()
        result = 31 * result + contentDay.hashCode()
        result = 31 * result + contentDayPostJoined.hashCode()
        result = 31 * result + contentWeek.hashCode()
        result = 31 * result + contentTag.hashCode()
        result = 31 * result + contentCreator.hashCode()
        result = 31 * result + ingredients.hashCode()
        result = 31 * result + fitnessCategory.hashCode()
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (contentFile?.hashCode() ?: 0)
        // Plain Booleans add 1 for true and 0 for false.
        result = 31 * result + (if (isPremiumContent) 1 else 0)
        result = 31 * result + (premiumPlaceholderImage?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (summary?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (date_added?.hashCode() ?: 0)
        result = 31 * result + (date_modified?.hashCode() ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + (createdBy?.hashCode() ?: 0)
        result = 31 * result + (contentNavigationPayload?.hashCode() ?: 0)
        result = 31 * result + (if (isBookmarked) 1 else 0)
        result = 31 * result + (completed?.hashCode() ?: 0)
        result = 31 * result + (if (isDuplicated) 1 else 0)
        result = 31 * result + (dupIndex?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field by name in declaration order, including the full summary and content
     * text.
     */
    override fun toString(): String {
        return "BundleContent(serverId=$serverId, id=$id, sortValue=$sortValue, contentBucket=$contentBucket, contentDay=$contentDay, contentDayPostJoined=$contentDayPostJoined, contentWeek=$contentWeek, contentTag=$contentTag, contentCreator=$contentCreator, ingredients=$ingredients, fitnessCategory=$fitnessCategory, location=$location, title=$title, videoUrl=$videoUrl, contentFile=$contentFile, isPremiumContent=$isPremiumContent, premiumPlaceholderImage=$premiumPlaceholderImage, slug=$slug, summary=$summary, content=$content, date_added=$date_added, date_modified=$date_modified, time=$time, active=$active, createdBy=$createdBy, contentNavigationPayload=$contentNavigationPayload, isBookmarked=$isBookmarked, completed=$completed, isDuplicated=$isDuplicated, dupIndex=$dupIndex)"
    }
}
