/*
 * Declares the Retrofit endpoints the app calls, each a suspend function run from a coroutine,
 * with Gson-annotated models as request bodies. Most return Response<T>, so callers check the HTTP
 * status and read the body themselves. The few that return the model directly throw on a non-2xx
 * reply instead of returning. Paths that start with a slash resolve from the host root and ignore
 * any path in the base URL; the others are appended to the base URL.
 */
package api.model

import com.valvivik.android.data.BillingSubscriptionsDataModel
import com.valvivik.android.data.ContentDataModel
import com.valvivik.android.data.FitnessBundleDataModel
import com.valvivik.android.data.ProfileDataModel
import com.valvivik.android.data.StoryDataModel
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {

    @POST("rest-auth/login/")
    suspend fun login(@Body userLoginModel: LogInUserRequest): Response<RegisterResponse>

    @GET("/api/v/2/bookmark/content/")
    suspend fun getBookmarkedContent(): Response<ApiResponse<List<ContentDataModel>>>

    @POST("api/v/2/export/")
    suspend fun exportData(@Body request: ChangePasswordRequest): Response<Unit>

    /**
     * variant is sent as ?variant=<id>, and the reply is the paged envelope with a list of
     * subscription plans in results.
     */
    @GET("/api/v/2/subscription/")
    suspend fun getSubscriptions(@Query("variant") variantId: Int): Response<ApiResponse<List<BillingSubscriptionsDataModel>>>

    @POST("rest-auth/password/reset/")
    suspend fun requestPasswordReset(@Body request: RequestPasswordResetRequest): Response<RegisterResponse>

    @POST("rest-auth/google/")
    suspend fun loginWithGoogle(@Body googleRegisterRequest: RegisterGoogleUserRequest): Response<RegisterResponse>

    @POST("/api/android/receipt")
    suspend fun postReceipt(@Body purchaseRequest: ValidatePurchaseRequest): Response<Any>

    @POST("api/v/2/forget/")
    suspend fun forgetPassword(@Body request: ResetPasswordRequest): Response<Unit>

    @PUT("api/v/2/profile/fitness/")
    suspend fun updateFitnessProfile(@Body request: UpdateFitnessPlanRequest): Response<UserFitnessProfile>

    /**
     * removeBookmark below uses the same path and body, so only the HTTP method tells adding apart
     * from deleting.
     */
    @POST("/api/v/2/bookmark/content/")
    suspend fun addBookmark(@Body request: AddOrDeleteBookmarkRequest): Response<Any>

    /**
     * buckets is sent as one string query value; getContentForWeek declares the same endpoint with
     * the same parameters.
     */
    @GET("/api/v/2/content/")
    suspend fun getContent(
        @Query(value = "week") week: Int,
        @Query("buckets") buckets: String
    ): Response<ApiResponse<List<ContentDataModel>>>

    /**
     * Uses the same path as getFitnessBundles, but queries by day instead of week and parses the
     * reply into story models.
     */
    @GET("api/v/2/bundles/")
    suspend fun getBundles(@Query(value = "day") day: Int, @Query("type") type: String,
    ): Response<ApiResponse<List<StoryDataModel>>>

    @PUT("notifications/")
    suspend fun updateNotifications(@Body request: UpdateNotificationsRequest): Response<Unit>

    @POST("api/v/2/profile/fitness/")
    suspend fun postFitnessProfile(@Body request: UpdateFitnessPlanRequest): Response<UserFitnessProfile>

    @POST("rest-auth/registration/")
    suspend fun register(@Body userRegisterModel: RegisterRequest): Response<RegisterResponse>

    @GET("/api/v/2/force-update/")
    suspend fun getForceUpdate(): Response<ForceUpdateResponse>

    /**
     * Posts to the same path as completeBundleWeek; the query name, day or week, tells the two
     * apart.
     */
    @POST("api/v/2/completed/bundles/")
    suspend fun completeBundleDay(
        @Query(value = "day") day: Int,
        @Body request: MarkBundleAsCompletedRequest
    ): Response<Unit>

    @POST("/api/v1/rating/content/")
    suspend fun rateContent(
        @Body request: RateContentRequest
    ): Response<Any>

    /**
     * Multipart PUT whose single part carries its own name and headers; because it returns the
     * model directly, a failed upload throws instead of returning a status.
     */
    @Multipart
    @PUT("api/v/2/profile/")
    suspend fun updateProfile(
        @Part part: MultipartBody.Part
    ): ProfileDataModel

    @GET("api/v/3/dashboard/headlines/")
    suspend fun getDashboardHeadlines(): Response<HeadlinesResponse>

    @POST("api/v/2/completed/bundles/")
    suspend fun completeBundleWeek(
        @Query(value = "week") week: Int,
        @Body request: MarkBundleAsCompletedRequest
    ): Response<Unit>

    /**
     * Shares its path with completeWeekContent, which sends week and a workout-exercise body
     * instead of day and a story-slide body.
     */
    @POST("api/v/2/completed/bundles/content/")
    suspend fun completeBundleContent(
        @Query(value = "day") day: Int,
        @Body request: MarkStorySlideRequest
    ): Response<Unit>

    @POST("rest-auth/facebook/")
    suspend fun loginWithFacebook(@Body facebookRegisterRequest: RegisterFacebookUserRequest): Response<RegisterResponse>

    @POST("api/v/2/completed/bundles/content/")
    suspend fun completeWeekContent(
        @Query(value = "week") week: Int,
        @Body request: MarkWorkoutExerciseAsCompletedRequest
    ): Response<Unit>


    @GET("api/v/2/known-issues/")
    suspend fun getKnownIssues(): ApiResponse<List<AnnouncementResponse>>

    @HTTP(method = "DELETE", path = "/api/v/2/bookmark/content/", hasBody = true)
    suspend fun removeBookmark(@Body request: AddOrDeleteBookmarkRequest): Response<Any>

    @PUT("api/v/2/profile/")
    suspend fun updateProfileFields(
        @Body profileUpdateRequest: ProfileUpdateRequest
    ): ProfileDataModel

    @GET("api/v/2/bundles/")
    suspend fun getFitnessBundles(@Query(value = "week") week: Int, @Query("type") type: String): ApiResponse<List<FitnessBundleDataModel>>

    @GET("api/v/2/consent/")
    suspend fun getConsent(): ConsentResponse

    /**
     * Retrofit drops any query parameter whose value is null, so calling with the defaults sends a
     * plain GET with no query string.
     */
    @GET("api/v/2/profile/")
    suspend fun getProfile(
        @Query(value = "log") onboarding: Int? = null,
        @Query(value = "appsflyer_id") appsflyerId: String? = null,
        @Query(value = "distinct_id") mixpanelId: String? = null,
    ): Response<ProfileDataModel>

    @GET("/api/v/2/content/")
    suspend fun getContentForWeek(
        @Query(value = "week") week: Int,
        @Query("buckets") buckets: String
    ): Response<ApiResponse<List<ContentDataModel>>>

    @GET("api/v/2/profile/fitness/")
    suspend fun getFitnessProfile(): Response<UserFitnessProfile>
}
