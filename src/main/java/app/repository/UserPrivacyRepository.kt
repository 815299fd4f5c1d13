/*
 * Wraps the consent and profile endpoints of the API service in suspend calls that catch every
 * throwable and hand it back as Result.Error instead of rethrowing. Consent fetching copies each
 * server record field by field into a ConsentDataModel; consent updates send a one-field profile
 * update and map the returned profile to its domain model.
 */
package app.repository

import api.model.ApiService
import api.model.ProfileUpdateRequest
import api.model.RequestMapper
import com.valvivik.android.data.ConsentDataModel
import com.valvivik.android.data.ProfileDataModel
import com.valvivik.android.data.toDomainModel

class UserPrivacyRepository(
    private val consentService: ApiService,
    private val privacyCache: RequestMapper
) {

    /**
     * Get consent forms of user from server
     */
    suspend fun getUserConsents(): Any = try {
        val response = consentService.getConsent()
        // Arguments are passed by position, so their order must match the ConsentDataModel
        // constructor parameters.
        val consentModels = response.results.map { consent ->
            ConsentDataModel(
                consent.id,
                consent.name,
                consent.content,
                consent.isRequired,
                consent.isActive,
                consent.isConsentCompliant,
                consent.created,
                consent.updated
            )
        }
        ConsentResult.Success(consentModels)
    } catch (throwable: Throwable) {
        Result.Error(throwable)
    }

    /**
     * Updates the user's email-announcement consent status in the server
     * @param consent: boolean indication for consent
     */
    suspend fun updateEmailAnnouncementsConsent(consent: Boolean): Result<Any> =
        try {
            val request = ProfileUpdateRequest(emailAnnouncementEnabled = consent)
            val response: ProfileDataModel = consentService.updateProfileFields(request)
            Result.Success(response.toDomainModel())
        } catch (throwable: Throwable) {
            Result.Error(throwable)
        }
}
