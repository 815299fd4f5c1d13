package api.model

/**
 * One body type serves both adding a bookmark (POST) and removing it (DELETE with a body).
 */
data class AddOrDeleteBookmarkRequest(
    @sd.b_2("id") val id: Int
)
