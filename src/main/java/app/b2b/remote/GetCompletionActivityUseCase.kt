/*
 * Contract for looking up one user activity completion by id; the result may be null.
 */
package app.b2b.remote

import com.valvivik.android.domain.model.user_completions.UserActivityCompletionDomain

interface GetCompletionActivityUseCase {
    suspend fun getCompletion(id: Int): UserActivityCompletionDomain?
}
