/*
 * Describes one step of a breathing exercise; every field is nullable.
 */
package com.valvivik.android.domain.model

data class BreathingExerciseAction(
    val detail: String?,
    val duration: Int?,
    val signalText: String?,
    val type: Int?,
)
