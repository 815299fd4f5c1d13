/*
 * Keeps bookmark state and each baby's content list in step between the remote API and a local
 * cache, and reports every outcome as a FetchResult instead of throwing. Reads go to the cache
 * first. getEvveNexContent calls fetchContent only when the cache holds nothing for that baby, and
 * fetchContent downloads, stores and then re-reads the list. Both list paths keep the same six
 * content types and order them with a comparator over an "is not an exercise" flag. Bookmark edits
 * reach the cache only after the API accepts them.
 */
package app.repository

import api.model.AddOrDeleteBookmarkRequest
import api.model.ApiService
import api.model.RequestMapper
import app.persistence.Baby2BodyPersistence
import logging.Logger
import app.util.compare.ComparableUtils
import com.valvivik.android.data.ContentType
import com.valvivik.android.domain.model.Baby2BodyContent
import com.valvivik.android.persistence.db.entity.ContentRelationEntity
import com.valvivik.android.persistence.db.entity.toDomain

class EvveNexRepository(
    private val api: ApiService,
    private val cache: Baby2BodyPersistence,
    private val requestFactory: RequestMapper
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun editBookmarkOnContent(
        content: Baby2BodyContent,
        bookmark: Boolean
    ): FetchResult<Throwable> =
        try {
            // The same request body serves both adding and removing; only the endpoint called
            // differs.
            val request = AddOrDeleteBookmarkRequest(content.id)
            val response =
                if (bookmark) api.addBookmark(request)
                else api.removeBookmark(request)

            // A rejected call returns Failure(null) and leaves the cache untouched, so the local
            // bookmark state does not get ahead of the server.
            if (!response.isSuccessful) {
                Logger.warn("Error editing zen den bookmark on content ${content.id} $bookmark ${response.errorBody()}")
                FetchResult.Failure(null)
            } else {
                cache.updateBookmarkOnContent(content, bookmark)
                FetchResult.Success(null)
            }
        } catch (e: Throwable) {
            // Errors thrown by the network call or by the cache update become a Failure that
            // carries the exception, which sets them apart from the null of an HTTP rejection.
            Logger.error(e, "Error editing zen den bookmark on content ${content.id} $bookmark")
            FetchResult.Failure(e)
        }

    @Suppress("TooGenericExceptionCaught")
    suspend fun fetchContent(babyId: Int): FetchResult<*> {
        try {
            val resultResponse = api.getContentForWeek(
                babyId,
                "My Wellbeing"
            )

            return if (!resultResponse.isSuccessful) {
                FetchResult.Failure(null)
            } else {
                // A missing body or a missing results list throws NullPointerException here, and
                // the catch below turns it into Failure(e).
                val result = resultResponse.body()!!.let { apiResponse ->
                    val results = apiResponse.results!!

                    // Results are stored first and the list is then read back from the cache, so
                    // this path returns the same shape as getEvveNexContent.
                    cache.insertContents(results, babyId)

                    val content: List<Baby2BodyContent> = cache
                        .getEvveNexContents(babyId)
                        .map(ContentRelationEntity::toDomain)
                        .filter {
                            // Items of any other content type are dropped from the returned list,
                            // even though they stay stored in the cache.
                            it.contentType in listOf(
                                ContentType.video,
                                ContentType.infographic,
                                ContentType.audio,
                                ContentType.recipe,
                                ContentType.article,
                                ContentType.exercise
                            )
                        }
                        .sortedWith(ExerciseLastComparator())

                    // Kotlin's sortedWith is stable, so items the comparator ranks equal keep the
                    // order the cache returned them in.
                    content
                }
                FetchResult.Success(result)
            }
        } catch (e: Throwable) {
            Logger.error(e, "Error fetching zen den content")
            return FetchResult.Failure(e)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun getEvveNexArticle(id: Int): FetchResult<*> {
        try {
            // Reads a single item straight through the cache's DAO; nothing is fetched from the
            // network when it is absent.
            val result = cache.db.contentDao().getContent(id)?.toDomain()
            return if (result != null) {
                FetchResult.Success(result)
            } else {
                Logger.warn("Empty zen den content $id")
                FetchResult.Failure(null)
            }
        } catch (e: Throwable) {
            Logger.error(e, "Error loading zen den content $id")
            return FetchResult.Failure(e)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun getEvveNexContent(babyId: Int): FetchResult<*> {
        try {
            val content = cache
                .getEvveNexContents(babyId)
                .map(ContentRelationEntity::toDomain)

            // Emptiness is checked before filtering, so a cache holding only unlisted content
            // types returns Success with an empty list rather than triggering a network fetch.
            return if (content.isNotEmpty()) {
                val result = content.filter {
                    it.contentType in listOf(
                        ContentType.video,
                        ContentType.infographic,
                        ContentType.audio,
                        ContentType.recipe,
                        ContentType.article,
                        ContentType.exercise
                    )
                }.sortedWith(ExerciseSortComparator())
                FetchResult.Success(result)
            } else {
                // fetchContent's own Success or Failure is returned unchanged, and it has already
                // caught its own exceptions.
                fetchContent(babyId)
            }
        } catch (e: Throwable) {
            Logger.error(e, "Error loading zen den content")
            return FetchResult.Failure(e)
        }
    }

    // Orders exercises before other content
    private class ExerciseSortComparator : Comparator<Baby2BodyContent> {
        /**
         * compareNullable receives true for non-exercises and false for exercises, and its
         * ordering of those flags decides where exercises end up.
         */
        override fun compare(first: Baby2BodyContent, second: Baby2BodyContent): Int {
            return ComparableUtils.compareNullable(
                first.contentType != ContentType.exercise,
                second.contentType != ContentType.exercise
            )
        }
    }

    // Orders exercises before other content
    private class ExerciseLastComparator : Comparator<Baby2BodyContent> {
        /**
         * This is the same comparison as ExerciseSortComparator, so the cached path and the
         * fetched path order items identically.
         */
        override fun compare(first: Baby2BodyContent, second: Baby2BodyContent): Int {
            return ComparableUtils.compareNullable(
                first.contentType != ContentType.exercise,
                second.contentType != ContentType.exercise
            )
        }
    }

}
