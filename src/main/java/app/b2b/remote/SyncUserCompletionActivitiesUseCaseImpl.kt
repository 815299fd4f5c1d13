/*
 * Passes the possibly null user id unchanged to the repository's completion sync and returns
 * nothing.
 */
package app.b2b.remote

import app.repository.B2BActivityApi

class SyncUserCompletionActivitiesUseCaseImpl(private val repository: B2BActivityApi) :
    SyncUserCompletionActivitiesUseCase {

    override suspend fun syncUserCompletions(userId: String?) {
        repository.syncUserCompletionActivities(userId)
    }
}
