package com.valvivik.android.data

import com.valvivik.android.domain.model.user_completions.B2BActivityDomain
import com.valvivik.android.domain.model.user_completions.UserActivityCompletionDomain

/**
 * Activities (water, weight, journal...) and the user's logged completions of them: server sync
 * and local reads.
 */
interface B2BActivityApi {
    suspend fun syncB2BActivities()

    suspend fun syncUserCompletionActivities(date: String?)

    suspend fun saveB2BActivity(
        date: Int?,
        count: Int?,
        b2BActivity: B2BActivityDomain,
        value: Any,
        time: String?,
        answerIds: List<Int>?,
    ): Boolean

    suspend fun deleteB2BActivity(id: Int): Boolean

    suspend fun getB2BActivitiesOnTimeline(): List<B2BActivityDomain>

    suspend fun getCompletionActivity(id: Int): UserActivityCompletionDomain?
}
