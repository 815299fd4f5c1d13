package com.valvivik.android.data

import sd.b_2

/**
 * Holds a single ingredient; the owning content id comes at conversion.
 */
data class ContentIngredientDataModel(
    @b_2("ingredient")
    val ingredient: String
)
