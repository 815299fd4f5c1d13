/*
 * Request body holding the one id used to add or remove a bookmark.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class AddOrDeleteBookmarkRequest(
    @SerializedName("id") val id: Int
)
