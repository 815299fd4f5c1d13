/*
 * Fulfils the fetch contract by delegating to the repository's timeline query.
 */
package app.b2b.remote

import com.valvivik.android.domain.model.user_completions.B2BActivityDomain
import app.repository.B2BActivityApi

class GetB2BActivitiesUseCaseImpl(private val repository: B2BActivityApi) :
    GetB2BActivitiesUseCase {

    override suspend fun getB2BActivities(): List<B2BActivityDomain> {
        // The repository's list is returned as is; nothing is filtered or mapped here.
        return repository.getB2BActivitiesOnTimeline()
    }
}
