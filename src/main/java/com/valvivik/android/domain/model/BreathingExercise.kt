/*
 * Describes a breathing exercise with its actions, duration options and default index, labels and
 * loop flag; every field is nullable.
 */
package com.valvivik.android.domain.model

data class BreathingExercise(
    val actions: List<BreathingExerciseAction>?,
    val defaultDurationIndex: Int?,
    val durationOptions: List<Int>?,
    val title: String?,
    val type: String?,
    val inText: String?,
    val userInteractionEnabled: Boolean?,
    val loop: Boolean?,
    val outText: String?,
)
