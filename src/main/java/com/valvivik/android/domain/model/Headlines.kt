/*
 * Groups a list of headlines with the Stage they belong to.
 */
package com.valvivik.android.domain.model

import com.valvivik.android.data.Stage

data class Headlines(
    val list: List<Headline>,
    val stage: Stage,
)
