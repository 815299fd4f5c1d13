/*
 * Holds up to four optional step selections, each defaulting to null so a state exists before any
 * step is chosen.
 */
package com.valvivik.android.data

import app.fitness.option.FitnessPlanOption

data class ObteTraState(
    val step1: FitnessPlanOption? = null,
    val step2: FitnessPlanOption? = null,
    val step3: FitnessPlanOption? = null,
    val step4: FitnessPlanOption? = null
) {
    /**
     * Builds a new map containing only the non-null steps, keyed by step number; with only step1
     * and step3 set it has keys 1 and 3, and with none set it is empty.
     */
    fun getMap(): HashMap<Int, FitnessPlanOption> {
        val map = hashMapOf<Int, FitnessPlanOption>()
        step1?.let { map[1] = it }
        step2?.let { map[2] = it }
        step3?.let { map[3] = it }
        step4?.let { map[4] = it }
        return map
    }
}
