/*
 * Lower-case content kinds. toEntity compares the model's type name with text, so unmatched or
 * differently cased names give null.
 */
package com.valvivik.android.data

enum class ContentType(val text: String) {
    video("video"),
    audio("audio"),
    recipe("recipe"),
    infographic("infographic"),
    article("article"),
    tip("tip"),
    advert("advert"),
    exercise("exercise"),
    bundle("bundle"),
    quote("quote")
}
