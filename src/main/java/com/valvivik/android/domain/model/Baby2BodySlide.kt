/*
 * Holds one slide of content as a read-only value with hand-written equality, hashing and text
 * form. Unlike Baby2BodyContent, it carries the navigation payload already typed as
 * ContentNavigationPayload rather than as a JSON string. It also keeps completion in userCompleted
 * and names its tag and bucket tagType and contentBucket. None of its properties can be
 * reassigned, and equals and hashCode read the same nineteen properties.
 */
package com.valvivik.android.domain.model

import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentNavigation
import com.valvivik.android.data.ContentTagType
import com.valvivik.android.data.ContentType

/**
 * title, summary and content are nullable here, unlike in Baby2BodyContent, so code building a
 * slide can pass missing text through as null.
 */
class Baby2BodySlide(
    val contentId: Int,
    val title: String?,
    val videoUrl: String?,
    val contentFile: String?,
    val premiumContent: Boolean,
    val premiumPlaceholderImage: String?,
    val slug: String?,
    val summary: String?,
    val content: String?,
    val contentNavigation: ContentNavigation?,
    val contentNavigationPayload: ContentNavigationPayload?,
    val dateAdded: String?,
    val dateModified: String?,
    val active: Boolean,
    val bookmarked: Boolean,
    val userCompleted: Boolean,
    val contentType: ContentType?,
    val tagType: ContentTagType?,
    val contentBucket: BucketType?
) {
    /**
     * Stops at the first differing property; contentNavigationPayload is compared through
     * ContentNavigationPayload's own equals, so two separately parsed but identical payloads count
     * as equal only if that type defines value equality.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is Baby2BodySlide) {
            false
        } else if (this.contentId != other.contentId) {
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
        } else if (this.contentNavigation != other.contentNavigation) {
            false
        } else if (this.contentNavigationPayload != other.contentNavigationPayload) {
            false
        } else if (this.dateAdded != other.dateAdded) {
            false
        } else if (this.dateModified != other.dateModified) {
            false
        } else if (this.active != other.active) {
            false
        } else if (this.bookmarked != other.bookmarked) {
            false
        } else if (this.userCompleted != other.userCompleted) {
            false
        } else if (this.contentType != other.contentType) {
            false
        } else if (this.tagType != other.tagType) {
            false
        } else this.contentBucket == other.contentBucket
    }

    override fun hashCode(): Int {
        // Seeds the hash with contentId itself and then folds in each property as 31 * result +
        // part, with null as 0 and Booleans as 1 or 0; for example, contentId 2 with every other
        // part 0 ends as 2 times 31 to the eighteenth power, wrapped to Int.
        var result: Int = this.contentId
        result = 31 * result + (this.title?.hashCode() ?: 0)
        result = 31 * result + (this.videoUrl?.hashCode() ?: 0)
        result = 31 * result + (this.contentFile?.hashCode() ?: 0)
        result = 31 * result + if (this.premiumContent) 1 else 0
        result = 31 * result + (this.premiumPlaceholderImage?.hashCode() ?: 0)
        result = 31 * result + (this.slug?.hashCode() ?: 0)
        result = 31 * result + (this.summary?.hashCode() ?: 0)
        result = 31 * result + (this.content?.hashCode() ?: 0)
        result = 31 * result + (this.contentNavigation?.hashCode() ?: 0)
        // Equal slides hash alike only if ContentNavigationPayload.hashCode agrees with its
        // equals.
        result = 31 * result + (this.contentNavigationPayload?.hashCode() ?: 0)
        result = 31 * result + (this.dateAdded?.hashCode() ?: 0)
        result = 31 * result + (this.dateModified?.hashCode() ?: 0)
        result = 31 * result + if (this.active) 1 else 0
        result = 31 * result + if (this.bookmarked) 1 else 0
        result = 31 * result + if (this.userCompleted) 1 else 0
        result = 31 * result + (this.contentType?.hashCode() ?: 0)
        result = 31 * result + (this.tagType?.hashCode() ?: 0)
        result = 31 * result + (this.contentBucket?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Lists all nineteen properties in declaration order and nests the payload's own toString
        // output.
        return "Baby2BodySlide(contentId=" + this.contentId + ", title=" + this.title + ", videoUrl=" + this.videoUrl + ", contentFile=" + this.contentFile + ", premiumContent=" + this.premiumContent + ", premiumPlaceholderImage=" + this.premiumPlaceholderImage + ", slug=" + this.slug + ", summary=" + this.summary + ", content=" + this.content + ", contentNavigation=" + this.contentNavigation + ", contentNavigationPayload=" + this.contentNavigationPayload + ", dateAdded=" + this.dateAdded + ", dateModified=" + this.dateModified + ", active=" + this.active + ", bookmarked=" + this.bookmarked + ", userCompleted=" + this.userCompleted + ", contentType=" + this.contentType + ", tagType=" + this.tagType + ", contentBucket=" + this.contentBucket + ")"
    }
}
