/*
 * Describes one trackable activity with its category, stages, answer labels, unit and goal points.
 * Serializable lets it travel in bundles, and @Keep stops code shrinking from removing or renaming
 * it.
 */
package com.valvivik.android.ui.timeline.model

import androidx.annotation.Keep
import app.tracking.ActivityType
import app.tracking.B2BCategory
import app.tracking.B2BUnit
import app.tracking.Label
import java.io.Serializable

@Keep
data class B2BActivity(
    val id: Int,
    val name: String,
    val type: ActivityType,
    val category: B2BCategory,
    val isPremiumActivity: String?,
    val stage: List<String>,
    val isActive: Boolean,
    val activityAnswerList: List<Label>,
    val isPreferenceAllowed: Boolean,
    val unit: B2BUnit?,
    val sortIndex: Int,
    val goalPoints: Int,
    val isAllowedOnTimeline: Boolean,
    val userDisabled: Boolean
) : Serializable
