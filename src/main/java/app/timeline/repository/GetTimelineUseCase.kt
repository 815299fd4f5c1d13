/*
 * Declares a timeline use case exposing completions as an observable stream.
 */
package app.timeline.repository

import com.valvivik.android.domain.model.user_completions.UserActivityCompletionDomain
import kotlinx.coroutines.flow.Flow

interface GetTimelineUseCase {
    val timeLine: Flow<List<UserActivityCompletionDomain>>
}
