/*
 * Pairs a numeric id with the name of a content period.
 */
package com.valvivik.android.data.remote.responses

data class ContentPeriodResponse(
    val id: Int,
    val name: String
)
