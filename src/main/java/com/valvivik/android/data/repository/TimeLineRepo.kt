package com.valvivik.android.data.repository

import com.valvivik.android.domain.model.user_completions.UserActivityCompletionDomain
import kotlinx.coroutines.flow.Flow

/**
 * The logged completions shown on the timeline.
 */
interface TimeLineRepo {
    fun getTimeLine(): Flow<List<UserActivityCompletionDomain>>
}
