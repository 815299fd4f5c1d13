/*
 * Connects the remote ApiService, the shared preferences store and the local profile cache for
 * account and profile operations. Each suspend method calls one or more endpoints, maps the reply
 * to a domain model, saves it through the cache and wraps the outcome in a Result instead of
 * throwing. fetchProfile is the exception: it lets exceptions reach its caller. Sign-up and log-in
 * paths store the auth token before the follow-up profile request, and several of their failure
 * paths clear it again. The three generate…ErrorResult helpers parse server error JSON into Result
 * variants or a message.
 */
package app.repository

import androidx.annotation.VisibleForTesting
import api.model.ApiService
import api.model.ChangePasswordRequest
import api.model.LogInUserRequest
import api.model.ProfileUpdateRequest
import api.model.RegisterFacebookUserRequest
import api.model.RegisterGoogleUserRequest
import api.model.RegisterResponse
import api.model.RequestMapper
import api.model.RequestPasswordResetRequest
import api.model.ResetPasswordRequest
import api.model.UpdateFitnessPlanRequest
import app.error.MessageException
import app.error.PlainException
import app.error.UnauthorizedException
import app.error.WrappedException
import app.b2b.remote.SyncB2BActivitiesUseCase
import app.fitness.option.FitnessPlanOption
import app.home.tracking.AnalyticsTracker
import app.home.tracking.FlowAbortException
import app.persistence.Baby2BodyPersistence
import app.persistence.ProfileReadErrorHandler
import app.persistence.ProfileUpdatesFlow
import logging.Logger
import com.valvivik.android.data.OnBoardingSelection
import com.valvivik.android.data.Profile
import com.valvivik.android.data.SignUpMethod
import com.valvivik.android.data.Stage
import com.valvivik.android.data.toDomainModel
import com.valvivik.android.domain.model.FitnessLevel
import com.valvivik.android.domain.model.toDomain
import com.valvivik.android.persistence.Baby2BodySharedPrefs
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response
import java.io.File
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import org.threeten.bp.LocalDate

/**
 * Keeps no mutable state of its own. Everything persists through sharedPrefs and cache, and cache
 * is public, so callers can reach the same persistence.
 */
class UserRepository(
    private val api: ApiService,
    private val sharedPrefs: Baby2BodySharedPrefs,
    private val requestFactory: RequestMapper,
    private val analytics: AnalyticsTracker,
    val cache: Baby2BodyPersistence,
    private val sync: SyncB2BActivitiesUseCase,
) {
    /**
     * Sends the stage and date as a profile update and caches the returned profile. It then wipes
     * local data: reminders unless clearReminders is false, every database table and the fitness
     * studio data, before sync.sync() runs. Any failure, including one from sync, yields
     * Result.Error, and steps already done are not rolled back.
     */
    suspend fun changeUserStage(stage: Stage, date: LocalDate, clearReminders: Boolean = true): Result<out Any?> = try {
        val request = requestFactory.toProfileUpdateRequest(stage, date)
        val response = api.updateProfileFields(request)
        val profile = response.toDomainModel()
        cache.saveProfile(profile)
        if (clearReminders) {
            sharedPrefs.clearReminders()
        }
        cache.db.clearAllTables()
        cache.removeFitnessStudioData()
        sync.sync()
        Result.Success(profile)
    } catch (ex: Throwable) {
        Result.Error(ex)
    }

    /**
     * Keeps the stored stage and only moves its date, passing clearReminders = false so reminders
     * are kept. A missing stored stage makes the !! throw, which this catch logs. Failures inside
     * changeUserStage already come back as Result.Error, so they skip this log line.
     */
    suspend fun changeUserStageDate(date: LocalDate): Result<out Any?> {
        return try {
            val currentStage = sharedPrefs.getStage()!!.first
            changeUserStage(currentStage, date, clearReminders = false)
        } catch (ex: Throwable) {
            Logger.error(ex, "Error changing user stage")
            Result.Error(ex)
        }
    }

    /**
     * Registers with a Facebook token. On success the returned key becomes the auth token, then
     * the onboarding selection is sent as a profile update, and the resulting profile is cached
     * and reported to analytics. A successful reply with a null body throws at the !!, which lands
     * in the catch; the catch clears the token and returns Result.Error.
     */
    suspend fun createFacebookUser(facebookToken: String, selection: OnBoardingSelection): Result<out Any?> {
        return try {
            val user = api.loginWithFacebook(RegisterFacebookUserRequest(facebookToken))
            if (user.isSuccessful) {
                sharedPrefs.setAuthToken(user.body()!!.key)
                val response = api.updateProfileFields(requestFactory.toProfileRequest(selection))
                val profile = response.toDomainModel()
                cache.saveProfile(profile)
                analytics.onRegistrationComplete(profile, SignUpMethod.Facebook)
                return Result.Success(profile)
            }

            // The when is the value of the try. For example, a 409 yields the parsed sign-up
            // error, while a 500 or a 3xx yields unknownError.
            when (user.code()) {
                in 400..499 -> generateErrorResultSignin(user)
                else -> return unknownError
            }
        } catch (ex: Throwable) {
            Logger.error(ex, "Error creating Facebook user")
            sharedPrefs.clearAuthToken()
            Result.Error(ex)
        }
    }

    /**
     * Same flow as createFacebookUser, for a Google access token. The difference: a successful
     * reply with a null body skips the token step and falls to the status-code check, where a 200
     * is outside 400..499 and gives unknownError.
     */
    suspend fun createGoogleUser(accessToken: String, selection: OnBoardingSelection): Result<out Any?> {
        return try {
            val user = api.loginWithGoogle(RegisterGoogleUserRequest(accessToken))
            if (user.isSuccessful && user.body() != null) {
                sharedPrefs.setAuthToken(user.body()!!.key)
                val response = api.updateProfileFields(requestFactory.toProfileRequest(selection))
                val profile = response.toDomainModel()
                cache.saveProfile(profile)
                analytics.onRegistrationComplete(profile, SignUpMethod.Google)
                return Result.Success(profile)
            }

            when (user.code()) {
                in 400..499 -> generateErrorResultSignin(user)
                else -> return unknownError
            }
        } catch (ex: Throwable) {
            Logger.error(ex, "Error creating Google user")
            sharedPrefs.clearAuthToken()
            Result.Error(ex)
        }
    }

    /**
     * Registers with email and password, stores the returned key as the auth token, then fetches
     * the profile with onboarding = 1 and caches it. A non-success profile reply returns a generic
     * Result.Error. A null body or null mapping returns the value of invoking
     * CreateUserEmptyResponseError on that response. On both of these paths the stored auth token
     * is left in place.
     */
    suspend fun createUser(
        selection: OnBoardingSelection,
        email: String,
        name: String,
        password: String,
    ): Result<out Any?> {
        return try {
            val signupCall = requestFactory.toRegistrationRequest(selection, userName = name, email = email, password = password)
            val response = api.register(signupCall)
            if (response.isSuccessful) {
                Logger.info("Registration success")
                sharedPrefs.setAuthToken(response.body()!!.key)
                // The analytics ids are sent only when a mixpanel id exists. With mixpanelId null
                // or empty, both ids go as null, even when appsFlyerId is set. The same gate is
                // repeated in the other profile fetches.
                val hasMixpanel = analytics.mixpanelId.isNullOrEmpty().not()
                val apps_id = if (hasMixpanel) analytics.appsFlyerId else null
                val mix_id = if (hasMixpanel) analytics.mixpanelId else null

                val profileResponse = api.getProfile(onboarding = 1, appsflyerId = apps_id, mixpanelId = mix_id)
                if (profileResponse.isSuccessful) {
                    Logger.info("Fetching user profile success")
                    val profileDataModel = profileResponse.body()?.toDomainModel() ?: return CreateUserEmptyResponseError(profileResponse)()
                    cache.saveProfile(profileDataModel)
                    analytics.onRegistrationComplete(profileDataModel, SignUpMethod.Email)
                    return Result.Success(profileDataModel)
                } else {
                    Logger.warn("Error creating user. Empty profileDataModel ")
                    return Result.Error(Throwable("Error creating user."))
                }
            }

            // A registration reply in 400..499 goes to generateErrorResultSignin. Any other failed
            // code is logged and gives unknownError.
            when (response.code()) {
                in 400..499 -> generateErrorResultSignin(response)
                else -> {
                    Logger.info(response.toString())
                    unknownError
                }
            }
        } catch (ex: Throwable) {
            Logger.error(ex, "Error creating user $email $name")
            // ConnectException and UnknownHostException both become a PlainException. Every other throwable is
            // passed through unchanged.
            if (ex is ConnectException || ex is UnknownHostException) Result.Error(PlainException()) else Result.Error(ex)
        }
    }

    /**
     * Sends the password through api.forgetPassword. On a 2xx reply the stored profile is cleared
     * from shared preferences and Unit is returned. A non-success reply becomes a Result.Error
     * carrying the HTTP status message, and nothing local is cleared.
     */
    suspend fun deleteUser(password: String): Result<out Any?> = try {
        val response = api.forgetPassword(ResetPasswordRequest(password))
        if (response.isSuccessful) {
            sharedPrefs.clearProfile()
            Result.Success(
                Unit,
            )
        } else {
            Result.Error(
                Throwable(
                    response.message(),
                ).also { Logger.error(it, "Error deleting user") },
            )
        }
    } catch (ex: Throwable) {
        Logger.error(ex, "Error deleting user")
        Result.Error(ex)
    }

    /**
     * Asks the server for a data export with the password and touches no local state. It returns
     * Unit on success; otherwise the error carries the HTTP status message as its text.
     */
    suspend fun exportData(password: String): Result<out Any?> = try {
        val response = api.exportData(ChangePasswordRequest(password))
        if (response.isSuccessful) {
            Result.Success(Unit)
        } else {
            Result.Error(
                Throwable(
                    response.message(),
                ).also { Logger.error(it, "Error exporting data") },
            )
        }
    } catch (ex: Throwable) {
        Logger.error(ex, "Error exporting data")
        Result.Error(ex)
    }

    suspend fun fetchHeadlines(): Result<out Any?> {
        return try {
            val headlinesResponse = api.getDashboardHeadlines()
            val headlineBody = headlinesResponse.body()
            if (headlinesResponse.isSuccessful && headlineBody != null) {
                Result.Success(headlineBody.toDomain())
            } else {
                Logger.warn("Error fetching headlines")
                Result.Error(Throwable("Error fetching headlines"))
            }
        } catch (ex: Throwable) {
            Logger.error(ex, "Error fetching headlines")
            Result.Error(ex)
        }
    }

    /**
     * Has no try/catch, so network and parse exceptions reach the caller; getProfile catches them.
     * The onboarding flag becomes the query value 1 or null. A 401 maps to UnauthorizedException.
     * Any other failed reply, a null body or a null mapped profile maps to a WrappedException, and
     * only a mapped profile is cached.
     */
    suspend fun fetchProfile(onboarding: Boolean): Result<*> {
        val hasMixpanel = analytics.mixpanelId.isNullOrEmpty().not()
        val apps_id = if (hasMixpanel) analytics.appsFlyerId else null
        val mix_id = if (hasMixpanel) analytics.mixpanelId else null
        val onBoarding = if (onboarding) 1 else null
        // Without a mixpanel id, only onboarding is passed, so the analytics parameters keep their
        // declared defaults.
        val response = if (hasMixpanel) {
            api.getProfile(onboarding = onBoarding, appsflyerId = apps_id, mixpanelId = mix_id)
        } else {
            api.getProfile(onboarding = onBoarding)
        }

        if (response.isSuccessful.not()) {
            if (response.code() == 401) {
                Logger.warn("Unauthorized user on splash screen")
                return Result.Error(UnauthorizedException())
            }
            Logger.warn("Error loading profile - Response: ${response.errorBody()?.string()}")
            return Result.Error(WrappedException(Throwable("Error getting profile")))
        }

        val responseBody = response.body() ?: return Result.Error(WrappedException(Throwable("Error getting profile")))
        val profileDataModel = responseBody.toDomainModel() ?: return Result.Error(WrappedException(Throwable("Error getting profile")))

        /** save profile to cache */
        cache.saveProfile(profileDataModel)

        return Result.Success(profileDataModel)
    }

    /**
     * Parses a login error body. If Gson fills FormErrorResponse.nonFieldErrors with a non-empty
     * value, it returns Result.Canceled. Otherwise the string value of the first top-level key
     * becomes an ErrorMessage; for example, a body whose only key holds "Invalid" yields
     * ErrorMessage("Invalid"). A missing body or an empty object gives unknownError. Malformed
     * JSON, or a first value that is neither a primitive nor a one-element array, makes Gson
     * throw, and the caller's catch handles it.
     */
    @VisibleForTesting
    fun generateErrorResult(response: Response<RegisterResponse>): Result<out String> {
        val errorString = response.errorBody()?.string()
        errorString?.let {
            Logger.warn("Error logging in - $it")
            val errorResponse = Gson().fromJson(it, FormErrorResponse::class.java)
            if (errorResponse.nonFieldErrors.isNullOrEmpty().not()) {
                return Result.Canceled
            }
            val jsonError = Gson().fromJson(it, JsonObject::class.java)
            Logger.warn("Error on Logging In $jsonError")
            val key = jsonError.keySet().firstOrNull() ?: return unknownError
            val errorMessage = jsonError.get(key).asString
            return Result.ErrorMessage(errorMessage)
        }
        return unknownError
    }

    /**
     * Maps a sign-up error body to fixed Result codes, checked in order: a non-empty email field
     * gives Result.Loading, else a non-empty password1 field gives Result.Empty, else the first
     * top-level key's string becomes an ErrorMessage. For example, a body with both email and
     * password1 errors yields Result.Loading, because email is checked first. A missing body or an
     * empty object yields unknownError.
     */
    @VisibleForTesting
    fun generateErrorResultSignin(response: Response<RegisterResponse>): Result<out String> {
        val errorString = response.errorBody()?.string()
        errorString?.let {
            Logger.warn("Error signing in - $it")
            val errorResponse = Gson().fromJson(it, SignupErrors::class.java)
            if (errorResponse.email.isNullOrEmpty().not()) {
                return Result.Loading
            }

            if (errorResponse.password1.isNullOrEmpty().not()) {
                return Result.Empty
            }

            val jsonError = Gson().fromJson(it, JsonObject::class.java)
            val key = jsonError.keySet().firstOrNull() ?: return unknownError
            val errorMessage = jsonError.get(key).asString
            return Result.ErrorMessage(errorMessage)
        }
        return unknownError
    }

    /**
     * Takes Response<*> so that both the social-login reply and the later profile reply can be
     * parsed. Unlike generateErrorResult, non-field errors do not turn into Canceled; the first
     * one is returned as the message. The fallback to the first top-level key, then to
     * unknownError, matches the other helpers.
     */
    @VisibleForTesting
    fun generateFacebookErrorResult(response: Response<*>): Result<out String> {
        Logger.info("generateLoginErrorResult")
        val errorString = response.errorBody()?.string()
        errorString?.let {
            Logger.warn("Error facebook/google - $it")
            val errorResponse = Gson().fromJson(it, FormErrorResponse::class.java)
            val nonFieldErrors = errorResponse.nonFieldErrors

            if (!nonFieldErrors.isNullOrEmpty()) {
                val errorMessages = nonFieldErrors.first()
                return Result.ErrorMessage(errorMessages)
            }

            val jsonError = Gson().fromJson(it, JsonObject::class.java)
            Logger.warn("Error on Logging In $jsonError")
            val key = jsonError.keySet().firstOrNull() ?: return unknownError
            val errorMessage = jsonError.get(key).asString
            return Result.ErrorMessage(errorMessage)
        }
        return unknownError
    }

    /**
     * Built once per repository on first use. Every path that reports an unknown failure then
     * returns this same instance.
     */
    val unknownError by lazy { Result.ErrorMessage("Something went wrong, please try again later") }

    /**
     * With cacheRead true, a profile found in shared preferences is returned without a network
     * call. A null cached value, or cacheRead false, falls through to fetchProfile. Exceptions
     * from fetchProfile are caught here, with connection and unknown-host failures reduced to
     * PlainException.
     */
    suspend fun getProfile(cacheRead: Boolean, onboarding: Boolean): Result<*> {
        return try {
            val cachedProfile = if (cacheRead) sharedPrefs.getProfile() else null
            when {
                cachedProfile != null -> Result.Success(cachedProfile)
                else -> fetchProfile(onboarding = onboarding)
            }
        } catch (ex: Throwable) {
            Logger.error(ex, "Error loading profile")
            if (ex is ConnectException || ex is UnknownHostException) Result.Error(PlainException()) else Result.Error(ex)
        }
    }

    /**
     * Read errors go to a new ProfileReadErrorHandler invoked with the collector scope and the
     * throwable, so that handler decides whether collection goes on after an error. The guarded
     * flow is then wrapped in ProfileUpdatesFlow.
     */
    fun observeProfile(): Flow<Profile> {
        // Stored profile data with read errors handled, mapped to profiles
        val profileFlow = cache.store.store.data.catch { ProfileReadErrorHandler()(this, it) }
        return ProfileUpdatesFlow(upstream = profileFlow)
    }

    /**
     * Logs in with a Facebook token, stores the key as the auth token, then fetches the profile
     * with onboarding = 1. Either failed reply clears the token and goes to
     * generateFacebookErrorResult. Any exception, including a null mapped profile hitting the !!,
     * clears the token and yields unknownError rather than Result.Error.
     */
    suspend fun logInFacebookUser(facebookToken: String): Result<out Any?> {
        return try {
            val user = api.loginWithFacebook(RegisterFacebookUserRequest(facebookToken))
            if (user.isSuccessful && user.body() != null) {
                sharedPrefs.setAuthToken(user.body()!!.key)

                val hasMixpanel = analytics.mixpanelId.isNullOrEmpty().not()
                val apps_id = if (hasMixpanel) analytics.appsFlyerId else null
                val mix_id = if (hasMixpanel) analytics.mixpanelId else null

                val profileResponse = api.getProfile(
                    onboarding = 1,
                    appsflyerId = apps_id,
                    mixpanelId = mix_id,
                )
                if (profileResponse.isSuccessful && profileResponse.body() != null) {
                    val profile = profileResponse.body()!!.toDomainModel()!!
                    // A profile with no date set is rejected, and the token is cleared. For
                    // example, dateBirth and dateDue null with tryingToConceiveDate empty all
                    // count as unset, so FlowAbortException is returned. One non-empty date lets
                    // the login through.
                    if (profile.dateBirth.isNullOrEmpty() && profile.dateDue.isNullOrEmpty() && profile.tryingToConceiveDate.isNullOrEmpty()) {
                        sharedPrefs.clearAuthToken()
                        Result.Error(FlowAbortException())
                    } else {
                        // Reached only for a profile with at least one date. The video flag is set
                        // before the profile is cached and analytics.onLogin runs.
                        sharedPrefs.updateOnBoardingVideoViewed(true)
                        cache.saveProfile(profile)
                        analytics.onLogin(profile, SignUpMethod.Facebook)
                        Result.Success(profile)
                    }
                } else {
                    sharedPrefs.clearAuthToken()
                    generateFacebookErrorResult(profileResponse)
                }
            } else {
                sharedPrefs.clearAuthToken()
                generateFacebookErrorResult(user)
            }
        } catch (ex: Throwable) {
            Logger.report(MessageException("Facebook Login user failed with response: ${ex.message}"))
            sharedPrefs.clearAuthToken()
            unknownError
        }
    }

    /**
     * Mirrors logInFacebookUser for a Google access token, including the no-dates abort and the
     * use of generateFacebookErrorResult for both failed replies. Only the analytics sign-up
     * method and the reported message differ.
     */
    suspend fun logInGoogleUser(accessToken: String): Result<out Any?> {
        return try {
            val user = api.loginWithGoogle(RegisterGoogleUserRequest(accessToken))
            if (user.isSuccessful && user.body() != null) {
                sharedPrefs.setAuthToken(user.body()!!.key)

                val hasMixpanel = analytics.mixpanelId.isNullOrEmpty().not()
                val apps_id = if (hasMixpanel) analytics.appsFlyerId else null
                val mix_id = if (hasMixpanel) analytics.mixpanelId else null

                val profileResponse = api.getProfile(
                    onboarding = 1,
                    appsflyerId = apps_id,
                    mixpanelId = mix_id,
                )
                if (profileResponse.isSuccessful && profileResponse.body() != null) {
                    val profile = profileResponse.body()!!.toDomainModel()!!
                    if (profile.dateBirth.isNullOrEmpty() && profile.dateDue.isNullOrEmpty() && profile.tryingToConceiveDate.isNullOrEmpty()) {
                        sharedPrefs.clearAuthToken()
                        Result.Error(FlowAbortException())
                    } else {
                        sharedPrefs.updateOnBoardingVideoViewed(true)
                        cache.saveProfile(profile)
                        analytics.onLogin(profile, SignUpMethod.Google)
                        Result.Success(profile)
                    }
                } else {
                    sharedPrefs.clearAuthToken()
                    generateFacebookErrorResult(profileResponse)
                }
            } else {
                sharedPrefs.clearAuthToken()
                generateFacebookErrorResult(user)
            }
        } catch (ex: Throwable) {
            Logger.report(MessageException("Google Login user failed with response: ${ex.message}"))
            sharedPrefs.clearAuthToken()
            unknownError
        }
    }

    /**
     * Email login. A 2xx reply with a body stores the key and fetches the profile, which is then
     * cached and reported. A 3xx or 4xx login reply, for example 400, is parsed by
     * generateErrorResult. Anything else, such as a 500 or a 2xx with no body, is reported and
     * gives unknownError.
     */
    suspend fun logInUser(email: String, password: String): Result<out Any?> {
        return try {
            val user = api.login(LogInUserRequest(email, password))
            when {
                user.isSuccessful && user.body() != null -> {
                    sharedPrefs.setAuthToken(user.body()!!.key)

                    val hasMixpanel = analytics.mixpanelId.isNullOrEmpty().not()
                    val profileResponse = if (hasMixpanel) {
                        api.getProfile(
                            onboarding = 1,
                            appsflyerId = analytics.appsFlyerId,
                            mixpanelId = analytics.mixpanelId,
                        )
                    } else {
                        api.getProfile(
                            onboarding = 1,
                        )
                    }

                    // A null body or null mapping throws here. The catch below turns that into
                    // unknownError and clears the token.
                    val profile = profileResponse.body()?.toDomainModel()!!
                    sharedPrefs.updateOnBoardingVideoViewed(true)
                    cache.saveProfile(profile)
                    analytics.onLogin(profile, SignUpMethod.Email)
                    Result.Success(profile)
                }
                user.code() in 300..499 -> generateErrorResult(user)
                else -> {
                    Logger.report(MessageException("Login user failed with response: ${user.code()}"))
                    unknownError
                }
            }
        } catch (ex: Throwable) {
            Logger.report(MessageException("Login user failed with response: ${ex.message}"))
            sharedPrefs.clearAuthToken()
            // Connection and unknown-host failures become PlainException. Every other exception,
            // including the forced null check above, becomes unknownError. The token is cleared in
            // both cases.
            if (ex is ConnectException || ex is UnknownHostException) Result.Error(PlainException()) else unknownError
        }
    }

    /**
     * Always sends a first update with a fixed miscarriage value and maps its reply. With
     * tryingToConceive true, a second update moves the stage to TRYING_TO_CONCEIVE dated today,
     * and only that reply is cached and returned; otherwise the first reply is. If the second call
     * throws, the first update has already been sent, and the catch returns Result.Error.
     */
    suspend fun reportALoss(tryingToConceive: Boolean): Result<out Any?> = try {
        val emptyLossCall = ProfileUpdateRequest(miscarriage = "1980-01-01T00:00:00.000000")
        val responseWithoutLoss = api.updateProfileFields(emptyLossCall).toDomainModel()
        if (tryingToConceive) {
            val tryingCall = requestFactory.toProfileUpdateRequest(Stage.TRYING_TO_CONCEIVE, LocalDate.now())
            val response = api.updateProfileFields(tryingCall)
            val profile = response.toDomainModel()
            cache.saveProfile(profile)
            Result.Success(profile)
        } else {
            cache.saveProfile(responseWithoutLoss)
            Result.Success(responseWithoutLoss)
        }
    } catch (ex: Throwable) {
        Logger.error(ex, "Error reporting a loss")
        Result.Error(ex)
    }

    /**
     * Requests a password reset for the address. A non-success reply becomes Result.Error with a
     * fixed message, while an exception, such as a network failure, becomes unknownError instead.
     */
    suspend fun resetPassword(email: String): Result<out Any?> {
        return try {
            val forgetPasswordCall = RequestPasswordResetRequest(email)
            val response = api.requestPasswordReset(forgetPasswordCall)
            if (response.isSuccessful.not()) {
                val errorString = response.errorBody()?.string()
                Logger.warn("Error reseting password $errorString")
                return Result.Error(Throwable("Error reseting password"))
            }
            Result.Success(Unit)
        } catch (ex: Throwable) {
            Logger.error(ex, "Error reseting password")
            unknownError
        }
    }

    /**
     * Sends the chosen options as the fitness profile. Only after a 2xx reply with a body does it
     * cache the plan, refresh the plan state and drop fitness studio data, and then refetch the
     * profile without an onboarding flag. If that profile fetch fails, Result.Error is returned,
     * although the new plan is already cached locally.
     */
    suspend fun updateFitnessPlan(
        options: List<FitnessPlanOption>,
    ): Result<out Any?> {
        return try {
            val request = requestFactory.toFitnessProfileRequest(options)
            val response = api.updateFitnessProfile(request)
            if (response.isSuccessful.not() || response.body() == null) {
                Logger.warn("Error from server updating fitness plan: request $request")
                Logger.warn("Error from server updating fitness plan error: ${response.errorBody()?.string()}")
                return Result.Error(Throwable("Error from server updating fitness plan"))
            }
            Logger.info("Success fitness plan updated - $request")
            cache.saveFitnessPlan(response.body()!!.toDomainModel())
            cache.refreshFitnessPlanState()
            cache.removeFitnessStudioData()
            val hasMixpanel = analytics.mixpanelId.isNullOrEmpty().not()
            val apps_id = if (hasMixpanel) analytics.appsFlyerId else null
            val mix_id = if (hasMixpanel) analytics.mixpanelId else null
            val profileResponse = api.getProfile(
                appsflyerId = apps_id,
                mixpanelId = mix_id,
            )

            if (profileResponse.isSuccessful.not() || profileResponse.body() == null) {
                Logger.warn("Error fetching profile after updating fitness plan")
                Logger.warn("Error fetching profile after updating fitness plan error: ${profileResponse.errorBody()?.string()}")
                return Result.Error(Throwable("Error fetching profile after updating fitness plan"))
            }

            Logger.info("Success fetching profile")
            val profileDataModel = profileResponse.body()!!.toDomainModel()
            /** save profile cache */
            cache.saveProfile(profileDataModel)

            // The success value is the plan, mapped again from the same update reply, not the
            // profile just cached.
            Result.Success(response.body()!!.toDomainModel())
        } catch (ex: Throwable) {
            Logger.error(ex, "Error updating fitness plan - options: $options")
            Result.Error(ex)
        }
    }

    /** Updates the fitness plan preferences; the profile is not refreshed. */
    suspend fun updateFitnessPlanPreferences(
        fitnessLevel: FitnessLevel,
        goalPerWeek: Int,
    ): Result<Throwable?>? {
        // Returns null rather than a Result when no fitness plan is stored, giving callers three
        // possible outcomes. Only goalPerWeek and the toString() text of fitnessLevel go into the
        // request. A 2xx reply with no body and a 2xx reply with a plan both yield
        // Result.Success(null). Only the latter updates the cache, refreshes the plan state and
        // clears studio data.
        return try {
            val currentPlan = sharedPrefs.fitnessPlan ?: return null
            val updatedPlan = currentPlan.copy(
                goalPerWeek = goalPerWeek,
                fitnessLevel = fitnessLevel,
            ) ?: return null

            val request = UpdateFitnessPlanRequest(
                goalPerWeek = updatedPlan.goalPerWeek,
                fitnessLevel = updatedPlan.fitnessLevel.toString(),
            )
            val response = api.updateFitnessProfile(request)
            if (response.isSuccessful.not()) {
                val errorString = response.errorBody()?.string()
                Logger.warn("Error loading profile - Response: $errorString")
                return Result.Error(WrappedException(Throwable("Error updating fitness plan from preferences")))
            }

            val responseBody = response.body()
                ?: return Result.Success(null)

            val newFitnessPlan = responseBody.toDomainModel()
            cache.saveFitnessPlan(newFitnessPlan)
            cache.refreshFitnessPlanState()
            cache.removeFitnessStudioData()
            Result.Success(null)
        } catch (ex: Throwable) {
            Logger.error(ex, "Error updating fitness plan preferences")
            Result.Error(ex)
        }
    }

    /**
     * Uploads the whole file as one multipart part named "picture", with the file's own name and a
     * multipart/form-data type. The returned profile is then cached. An unreadable file or a
     * failed call ends in Result.Error.
     */
    suspend fun updateProfilePicture(file: File): Result<out Any?> = try {
        val requestBody = file.asRequestBody("multipart/form-data".toMediaType())
        val pictureBody = MultipartBody.Part.createFormData("picture", file.name, requestBody)
        val response = api.updateProfile(pictureBody)
        val profile = response.toDomainModel()
        cache.saveProfile(profile)
        Result.Success(profile)
    } catch (ex: Throwable) {
        Logger.error(ex, "Error updating profile image")
        Result.Error(ex)
    }

    /**
     * Only emailDailyEnabled is set on the request. The full profile in the reply replaces the
     * cached one and is returned.
     */
    suspend fun updateTipsByEmail(enabled: Boolean): Result<out Any?> = try {
        val request = ProfileUpdateRequest(emailDailyEnabled = enabled)
        val response = api.updateProfileFields(request)
        val profile = response.toDomainModel()
        cache.saveProfile(profile)
        Result.Success(profile)
    } catch (ex: Throwable) {
        Logger.error(ex, "Error updating tips by email")
        Result.Error(ex)
    }

    /**
     * Same pattern for emailWeeklyRecapEnabled: one field is sent, and the returned profile is
     * cached and returned.
     */
    suspend fun updateWeeklyRecapEmail(enabled: Boolean): Result<out Any?> = try {
        val request = ProfileUpdateRequest(emailWeeklyRecapEnabled = enabled)
        val response = api.updateProfileFields(request)
        val profile = response.toDomainModel()
        cache.saveProfile(profile)
        Result.Success(profile)
    } catch (ex: Throwable) {
        Logger.error(ex, "Error updating weekly recap")
        Result.Error(ex)
    }
}
