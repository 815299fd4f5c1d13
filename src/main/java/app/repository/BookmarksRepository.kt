/*
 * Fetches the user's bookmarked content from the API, stores it in the cache, then reads
 * bookmarked rows back from the database. Those rows are filtered to five content types and sorted
 * by ascending id. When the API response is not successful, control passes to
 * getBookmarkedSavedContent, which applies the same filter and sort to whatever the cache already
 * holds. removeContent clears a bookmark on the API first and changes the cache only after that
 * call succeeds. Each public method catches Throwable, logs it and returns a Failure instead of
 * throwing.
 */
package app.repository

import api.model.ApiService
import api.model.AddOrDeleteBookmarkRequest
import api.model.RequestMapper
import logging.Logger
import com.valvivik.android.data.ContentType
import com.valvivik.android.domain.model.Baby2BodyContent
import com.valvivik.android.persistence.db.entity.ContentRelationEntity
import com.valvivik.android.persistence.db.entity.toDomain
import app.persistence.Baby2BodyPersistence
import java.util.Comparator

/**
 * Repository for performing operations on content in the Bookmarks section.
 */
class BookmarksRepository(
        private val api: ApiService,
        private val cache: Baby2BodyPersistence,
        private val bookmarkRequestFactory: RequestMapper
) {

    /**
     * Fetch the user's bookmarked content.
     */
    suspend fun getBookmarkedContent(): BookmarksResult<*> {
        return try {
            val response = api.getBookmarkedContent()
            if (response.isSuccessful) {
                // A null body or a null results list throws here, and the catch below turns that
                // into a Failure.
                cache.insertContents(response.body()!!.results!!, null)
            } else {
                // This early return skips the database read below, and the fallback catches its
                // own errors and returns its own result.
                return getBookmarkedSavedContent()
            }
            // The result comes from the database after the insert, not from the response itself.
            val domainBookmarkedContent = cache.db.contentDao().getBookmarkedContents().map(ContentRelationEntity::toDomain)
            // Items of any other content type are dropped, and an empty list is still returned as
            // Success.
            val filteredContent = domainBookmarkedContent.filter { content ->
                listOf(ContentType.video, ContentType.infographic, ContentType.audio, ContentType.recipe, ContentType.article).contains(content.contentType)
            }.sortedWith(ContentIdComparator())
            BookmarksResult.Success(filteredContent)
        } catch (error: Throwable) {
            Logger.error(error, "Error fetching bookmarked content")
            BookmarksResult.Failure(error)
        }
    }

    /**
     * Fetch the user's bookmarked content saved in the cache. This method is used as a fallback
     * when the request in [getBookmarkedContent] is not successful.
     */
    suspend fun getBookmarkedSavedContent(): BookmarksResult<*> {
        return try {
            val domainBookmarkedContent = cache.db.contentDao().getBookmarkedContents().map(ContentRelationEntity::toDomain)
            val filteredContent = domainBookmarkedContent.filter { content ->
                listOf(ContentType.video, ContentType.infographic, ContentType.audio, ContentType.recipe, ContentType.article).contains(content.contentType)
            }.sortedWith(SavedContentIdComparator())
            BookmarksResult.Success(filteredContent)
        } catch (error: Throwable) {
            Logger.error(error, "Error fetching bookmarked saved content from cache")
            BookmarksResult.Failure(error)
        }
    }

    /**
     * Remove a bookmark on the API as well as the database.
     *
     * @param content - Content to unbookmark.
     */
    suspend fun removeContent(content: Baby2BodyContent): BookmarksResult<Throwable?> {
        return try {
            val removeBookmarkRequest = AddOrDeleteBookmarkRequest(content.id)
            val response = api.removeBookmark(removeBookmarkRequest)
            // The cache changes only after the API confirms the removal, so a rejected request
            // leaves the local bookmark in place.
            if (response.isSuccessful) {
                cache.updateBookmarkOnContent(content = content, bookmark = false)
            } else {
                Logger.warn("Error removing bookmark on content ${content.id}  ${response.errorBody()}")
                // A non-success response gives a Failure with a null error, while an exception
                // gives a Failure that carries the thrown error.
                return BookmarksResult.Failure(null)
            }
            BookmarksResult.Success(null)
        } catch (error: Throwable) {
            Logger.error(error, "Error removing bookmark on content ${content.id}")
            BookmarksResult.Failure(error)
        }
    }

    /**
     * Orders content by ascending id, and SavedContentIdComparator below compares in exactly the
     * same way.
     */
    class ContentIdComparator : Comparator<Baby2BodyContent> {
        override fun compare(o1: Baby2BodyContent, o2: Baby2BodyContent): Int {
            return compareValues(o1.id, o2.id)
        }
    }

    class SavedContentIdComparator : Comparator<Baby2BodyContent> {
        override fun compare(
            o1: Baby2BodyContent,
            o2: Baby2BodyContent
        ): Int {
            return compareValues(o1.id, o2.id)
        }
    }
}
