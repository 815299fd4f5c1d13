/*
 * Implements sync by calling the repository's B2B activity sync and nothing more.
 */
package app.b2b.remote

import app.repository.B2BActivityApi

class SyncB2BActivitiesUseCaseImpl(private val repository: B2BActivityApi): SyncB2BActivitiesUseCase {

    override suspend fun sync() {
        repository.syncB2BActivities()
    }
}
