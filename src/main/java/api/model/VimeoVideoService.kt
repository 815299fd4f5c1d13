package api.model

import com.valvivik.android.data.VimeoVideoInfo
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The video API: one video's download and picture entries.
 */
interface VimeoVideoService {
    @GET("videos/{id}")
    suspend fun getVideoInfo(@Path("id") id: String): VimeoVideoInfo
}
