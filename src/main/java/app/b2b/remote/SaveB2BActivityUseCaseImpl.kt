/*
 * Forwards a save request to the repository after narrowing two nullable inputs.
 */
package app.b2b.remote

import com.valvivik.android.domain.model.user_completions.B2BActivityDomain
import app.repository.B2BActivityApi

class SaveB2BActivityUseCaseImpl(private val repository: B2BActivityApi) :
    SaveB2BActivityUseCase {

    override suspend fun save(
        id: Int?,
        duration: Int?,
        activityDomain: B2BActivityDomain?,
        image: Any?,
        comment: String?,
        categoryIds: List<Int>?
    ): Boolean {
        // activityDomain and image must be non-null: the !! assertions throw NullPointerException
        // before any repository call is made, while the other four arguments pass through exactly
        // as given.
        return repository.saveB2BActivity(
            id,
            duration,
            activityDomain!!,
            image!!,
            comment,
            categoryIds
        )
    }
}
