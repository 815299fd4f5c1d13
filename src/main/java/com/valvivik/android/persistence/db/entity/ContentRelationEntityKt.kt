@file:JvmName("ContentRelationEntityKt")

package com.valvivik.android.persistence.db.entity

import com.valvivik.android.domain.model.Baby2BodyContent

/**
 * The stored tag type and fitness category carry over. A null
 * title, summary or content becomes "", null flags become false, and a null sortValue becomes 0.
 * Only the ingredient rows are carried over from the relations.
 */
fun ContentRelationEntity.toDomain(): Baby2BodyContent =
    Baby2BodyContent(
        id = this.content.id,
        bucketType = this.content.contentBucket,
        day = this.content.day,
        week = this.content.week,
        contentTagType = this.content.contentTagType,
        contentType = this.content.contentType,
        ingredients = this.contentIngredient.map { it.ingredient },
        fitnessCategory = listOfNotNull(this.content.fitnessCategory),
        contentNavigation = this.content.contentNavigation,
        title = this.content.title ?: "",
        videoUrl = this.content.videoUrl,
        contentFile = this.content.contentFile,
        premiumContent = this.content.premiumContent ?: false,
        premiumPlaceholderImage = this.content.premiumPlaceholderImage,
        slug = this.content.slug,
        summary = this.content.summary ?: "",
        content = this.content.content ?: "",
        active = this.content.active ?: false,
        contentNavigationPayload = this.content.contentNavigationPayload,
        completed = this.content.completed,
        bookmarked = this.content.bookmarked ?: false,
        dateAdded = this.content.dateAdded,
        dateModified = this.content.dateModified,
        time = this.content.time,
        sortValue = this.content.sortValue ?: 0,
    )
