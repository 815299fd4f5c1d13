/*
 * Holds one headline's text, link, link title, link message, emoji and sort index.
 */
package com.valvivik.android.domain.model

data class Headline(
    val linkTitle: String,
    val text: String,
    val sortIndex: Int,
    val link: String,
    val linkMessage: String,
    val emoji: String
)
