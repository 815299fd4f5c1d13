/*
 * Lists three fitness categories, each with a fixed English display label instead of a string
 * resource.
 */
package com.valvivik.android.domain.model

enum class FitnessCategory(
    val text: String
) {
    Warm_up("Warm Up"),
    Workout("Workout"),
    Cool_down("Cool Down")
}
