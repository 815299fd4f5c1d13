/*
 * toEntity checks only the first tag's name against these texts; any other name gives null.
 */
package com.valvivik.android.data

enum class ContentTagType(val text: String) {
    Story("Story"),
    Mantra("Mantra"),
    Intro("Intro")
}
