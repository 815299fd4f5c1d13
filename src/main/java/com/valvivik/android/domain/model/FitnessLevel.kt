/*
 * Lists three fitness levels, each holding a string resource id for its label.
 */
package com.valvivik.android.domain.model

import androidx.annotation.StringRes
import com.valvivik.android.R

enum class FitnessLevel(
    @StringRes val text: Int
) {
    Beginner(R.string.beginner),
    Intermediate(R.string.intermediate),
    Advanced(R.string.advanced)
}
