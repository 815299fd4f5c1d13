/*
 * Wraps the single message string of one known issue.
 */
package com.valvivik.android.data

data class KnownIssue(
    val message: String
)
