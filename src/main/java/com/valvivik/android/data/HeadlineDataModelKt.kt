/*
 * Converts a parsed headline into the domain Headline, turning each null string into an empty
 * string and a null sort index into zero. The JvmName annotation fixes the class name Java callers
 * see.
 */
@file:JvmName("HeadlineDataModelKt")

package com.valvivik.android.data

import com.valvivik.android.domain.model.Headline

fun HeadlineDataModel.toDomain() = Headline(
    linkTitle = this.linkTitle ?: "",
    text = this.text ?: "",
    sortIndex = this.sortIndex ?: 0,
    link = this.link ?: "",
    linkMessage = this.linkMessage ?: "",
    emoji = this.emoji ?: "",
)
