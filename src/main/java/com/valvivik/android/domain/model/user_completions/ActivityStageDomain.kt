/*
 * Stage of an activity, held only as its non-null name.
 */
package com.valvivik.android.domain.model.user_completions

data class ActivityStageDomain(
    val name: String
)
