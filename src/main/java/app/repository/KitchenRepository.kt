/*
 * Loads and bookmarks kitchen content, keeping the local cache in step with the API.
 * getKitchenContent reads the cache first and calls fetchContent only when the cache holds nothing
 * for the root. fetchContent stores the API response and then rereads the cache, so both paths
 * filter and sort the same cached rows. Every method logs exceptions and turns them into Failure.
 */
package app.repository

import api.model.AddOrDeleteBookmarkRequest
import api.model.ApiService
import api.model.RequestMapper
import app.persistence.Baby2BodyPersistence
import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentType
import com.valvivik.android.domain.model.Baby2BodyContent
import com.valvivik.android.persistence.db.entity.toDomain
import logging.Logger
import app.repository.KitchenResult as Result

class KitchenRepository(
    private val api: ApiService,
    private val cache: Baby2BodyPersistence,
    private val bookmarkStore: RequestMapper
) {
    /**
     * Returns Success with MyFood items of six content types sorted by ascending id. An
     * unsuccessful response gives Failure(null), and any exception gives Failure(throwable).
     */
    suspend fun fetchContent(rootId: Int): Result<*> {
        try {
            val response = api.getContent(rootId, "My Food")
            if (!response.isSuccessful) {
                return Result.Failure(null)
            }
            // A null body or null results throws here and ends in the catch below as
            // Failure(throwable).
            val parsed = response.body()!!.results!!
            cache.insertContents(parsed, rootId)
            // The result is built from the cache after insertion rather than from parsed, matching
            // what getKitchenContent returns.
            val items = cache.getKitchenContents(rootId).map { it.toDomain() }
            val recipesOnly = items.filter { it.bucketType == BucketType.MyFood }

            // Keep this type list in step with the one in getKitchenContent; items of any other
            // content type are dropped.
            val filtered = recipesOnly.filter {
                listOf(
                    ContentType.video,
                    ContentType.infographic,
                    ContentType.audio,
                    ContentType.recipe,
                    ContentType.article,
                    ContentType.exercise
                ).contains(it.contentType)
            }
            val sortedCollection = filtered.sortedBy { it.id }
            return Result.Success(sortedCollection)
        } catch (throwable: Throwable) {
            Logger.error(throwable, "Error fetching kitchen content")
            return Result.Failure(throwable)
        }
    }

    /**
     * Reads only the local database and never fetches from the network; a missing row gives
     * Failure(null) with a warning.
     */
    suspend fun getKitchenArticle(contentId: Int): Result<Any?> {
        try {
            return cache.db.contentDao().getContent(contentId)?.toDomain()
                ?.let { content -> Result.Success(content) }
                ?: run {
                    Logger.warn("Empty kitchen content $contentId")
                    Result.Failure(null)
                }
        } catch (throwable: Throwable) {
            Logger.error(throwable, "Error loading kitchen content $contentId")
            return Result.Failure(throwable)
        }
    }

    suspend fun getKitchenContent(rootId: Int): Result<*> {
        try {
            val kitchenContent = cache.getKitchenContents(rootId).map { it.toDomain() }
            // Only an entirely empty cache triggers a fetch. For example, three cached rows with
            // none in MyFood yield Success with an empty list and no fetch.
            return if (kitchenContent.isEmpty()) {
                fetchContent(rootId)
            } else {
                val filtered = kitchenContent.filter {
                    it.bucketType == BucketType.MyFood } .filter {
                        listOf(
                            ContentType.video, ContentType.infographic,
                            ContentType.audio, ContentType.recipe, ContentType.article,
                            ContentType.exercise
                        )
                            .contains(it.contentType)
                    }
                val sortedCollection = filtered.sortedBy { it.id }
                Result.Success(sortedCollection)
            }
        } catch (throwable: Throwable) {
            Logger.error(throwable, "Error loading kitchen content")
            return Result.Failure(throwable)
        }
    }

    /**
     * Calls the API first and updates the cached bookmark only after a successful response, so a
     * rejected request leaves the cache unchanged.
     */
    suspend fun editBookmarkOnContent(
        content: Baby2BodyContent,
        isAdding: Boolean
    ): Result<Throwable?> {
        try {
            val bookmarkRequest = AddOrDeleteBookmarkRequest(content.id)
            val bookmarkResult = when (isAdding) {
                true -> api.addBookmark(bookmarkRequest)
                false -> api.removeBookmark(bookmarkRequest)
            }

            // Failure(null) marks a rejected response, while Failure(throwable) in the catch marks
            // an exception.
            if (bookmarkResult.isSuccessful) {
                cache.updateBookmarkOnContent(content, isAdding)
                return Result.Success(null)
            } else {
                Logger.warn("Error editing kitchen bookmark on content ${content.id} ${isAdding} ${bookmarkResult.errorBody()}")
                return Result.Failure(null)
            }
        } catch (throwable: Throwable) {
            Logger.error(throwable, "Error editing kitchen bookmark on content ${content.id} ${isAdding}")
            return Result.Failure(throwable)
        }
    }
}
