/*
 * Delegates the completion lookup to the repository.
 */
package app.b2b.remote

import com.valvivik.android.domain.model.user_completions.UserActivityCompletionDomain
import app.repository.B2BActivityApi

class GetCompletionActivityUseCaseImpl(private val repository: B2BActivityApi) :
    GetCompletionActivityUseCase {

    override suspend fun getCompletion(id: Int): UserActivityCompletionDomain? {
        // A null from the repository passes straight through, so callers must handle a missing
        // completion.
        return repository.getCompletionActivity(id)
    }
}
