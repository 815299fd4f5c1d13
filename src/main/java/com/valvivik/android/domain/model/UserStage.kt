package com.valvivik.android.domain.model

import com.valvivik.android.data.Stage
import org.threeten.bp.LocalDate as i_2

/**
 * Pairs a stage with a date; neither may be null, unlike Period bounds.
 */
data class UserStage(val stage: Stage, val date: i_2)
