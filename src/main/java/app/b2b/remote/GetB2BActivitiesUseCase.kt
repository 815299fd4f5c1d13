/*
 * Contract for a suspending fetch of the list of B2B activity domain models.
 */
package app.b2b.remote

import com.valvivik.android.domain.model.user_completions.B2BActivityDomain

interface GetB2BActivitiesUseCase {
    suspend fun getB2BActivities(): List<B2BActivityDomain>
}
