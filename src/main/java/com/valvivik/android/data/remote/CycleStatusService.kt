/*
 * Declares Retrofit suspend endpoints for cycle status and the completion resource; the POST
 * returns a raw Response, not ApiResponse.
 */
package com.valvivik.android.data.remote

import api.model.ApiResponse
import api.model.CompletedBundlesRequest
import com.valvivik.android.data.CycleStatusDataModel
import com.valvivik.android.data.remote.responses.UserActivityCompletionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CycleStatusService {
    @GET("api/v/3/cycle-status/")
    suspend fun getCycleStatus(): ApiResponse<CycleStatusDataModel>

    /**
     * Asks for up to 1000 completions in one page by default.
     */
    @GET("api/v/3/activity/user/completion/")
    suspend fun getUserActivityCompletion(@Query("page_size") pageSize: Int = 1000): ApiResponse<List<UserActivityCompletionResponse>>

    /**
     * Response<Any> exposes the HTTP status and headers, with an untyped body.
     */
    @POST("api/v/3/activity/user/completion/")
    suspend fun updateUserActivityCompletion(@Body completedBundlesRequest: CompletedBundlesRequest): Response<Any>
}
