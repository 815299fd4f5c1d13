/*
 * Declares Retrofit suspend endpoints to list activities and to read or post the user's activity
 * completions, each wrapped in ApiResponse.
 */
package com.valvivik.android.data.remote

import api.model.ApiResponse
import api.model.CompletedBundlesRequest
import com.valvivik.android.data.remote.responses.ActivityResponse
import com.valvivik.android.data.remote.responses.UserActivityCompletionResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ActivityService {
    /**
     * The leading slash resolves against the host root, unlike the relative paths below.
     */
    @GET("/api/v/2/activity/")
    suspend fun getActivities() : ApiResponse<List<ActivityResponse>>

    /**
     * Null week or lastUpdated values are left out of the query.
     */
    @GET("api/v/3/activity/user/completion/")
    suspend fun getUserActivityCompletion(@Query("page") page: Int, @Query("week") week:Int? = null, @Query("last_updated") lastUpdated:String? = null): ApiResponse<List<UserActivityCompletionResponse>>

    @POST("api/v/3/activity/user/completion/")
    suspend fun updateUserActivityCompletion(@Body completedBundlesRequest: CompletedBundlesRequest): ApiResponse<List<UserActivityCompletionResponse>>
}
