/*
 * Lists the preview lengths, each linked to a string resource that supplies its label.
 */
package com.valvivik.android.domain.model

import androidx.annotation.StringRes
import com.valvivik.android.R

enum class ExercisePreview(
    @StringRes val text: Int
)
{
    Off(R.string.preview_off),
    Short(R.string.preview_short),
    Medium(R.string.preview_medium),
    Long(R.string.preview_long)
}
