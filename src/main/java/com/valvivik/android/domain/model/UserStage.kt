/*
 * Pairs a user's Stage with the date that goes with it.
 */
package com.valvivik.android.domain.model

import com.valvivik.android.data.Stage
import org.threeten.bp.LocalDate

data class UserStage(val stage: Stage, val date: LocalDate)
