/*
 * Contract for saving a B2B activity with an optional id, duration, image, comment and category
 * ids, returning a Boolean.
 */
package app.b2b.remote

import com.valvivik.android.domain.model.user_completions.B2BActivityDomain

interface SaveB2BActivityUseCase {
    suspend fun save(
        id: Int?,
        duration: Int?,
        activityDomain: B2BActivityDomain?,
        image: Any?,
        comment: String?,
        categoryIds: List<Int>?
    ): Boolean
}
