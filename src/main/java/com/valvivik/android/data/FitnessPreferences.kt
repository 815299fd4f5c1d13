/*
 * Groups a fitness level, an integer goal, an exercise preview and an auto-guidance flag into one
 * immutable value.
 */
package com.valvivik.android.data

import com.valvivik.android.domain.model.ExercisePreview
import com.valvivik.android.domain.model.FitnessLevel

data class FitnessPreferences(
    val fitnessLevel: FitnessLevel,
    val goal: Int,
    val preview: ExercisePreview,
    val autoGuidance: Boolean,
)
