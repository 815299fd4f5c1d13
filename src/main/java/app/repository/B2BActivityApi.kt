package app.repository

import com.valvivik.android.domain.model.user_completions.B2BActivityDomain
import com.valvivik.android.domain.model.user_completions.UserActivityCompletionDomain

/**
 * Timeline activities and the user's completions: synced from the server into the local store,
 * read back from it, saved and deleted.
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
