/*
 * Keeps session details as one immutable value; login state and a stage-based day count are
 * derived on each read from the token and stage pair.
 */
package com.valvivik.android.data

import com.valvivik.android.domain.model.FitnessPlan
import java.time.LocalDate
import java.time.temporal.ChronoUnit

data class UserSession(
    val authToken: String? = null,
    val email: String? = null,
    val profilePictureUrl: String? = null,
    val name: String? = null,
    val stage: Pair<Stage, String>? = null,
    val isPremium: Boolean? = false,
    val onBoardingVideoViewed: Boolean = false,
    val fitnessPlan: FitnessPlan? = null
) {
    val userAccessToken: String? get() = authToken
    val isLoggedIn get() = userAccessToken != null
    val daysToGo: Long? get() {
        return when(stage?.first) {
            // Days from today to the stored ISO date: ten days ahead gives 10, past dates go
            // negative.
            Stage.PREGNANT -> LocalDate.now().until(LocalDate.parse(stage.second), ChronoUnit.DAYS)
            // Reversed: days elapsed since the date.
            Stage.NEW_MOM, Stage.TRYING_TO_CONCEIVE -> LocalDate.parse(stage.second).until(LocalDate.now(), ChronoUnit.DAYS)
            null -> null
        }
    }
    val isPregnant get() = stage?.first == Stage.PREGNANT
}
