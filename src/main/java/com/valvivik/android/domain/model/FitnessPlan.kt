/*
 * Bundles plan settings. goalPerWeek, currentWeek and fitnessLevel are required, while the text
 * fields and birthType may be null.
 */
package com.valvivik.android.domain.model

data class FitnessPlan(
    val goalPerWeek: Int,
    val currentExpecting: String?,
    val exerciseDuringPregnancy: String?,
    val fitnessLevel: FitnessLevel,
    val currentExercise: String?,
    val dateAdded: String?,
    val pregnancyCount: String?,
    val birthType: BirthType?,
    val currentWeek: Int
)
