/*
 * Serves the daily story bundles and records the user's progress through them, with the local
 * Baby2BodyPersistence cache as the source that callers read from. getStory checks the cache first
 * and only calls fetchStoryData on a miss. fetchStoryData saves the network result and then reads
 * it back from the cache. Both marking methods need the story to be cached already. They call the
 * API, and they change the local DAO only after the server answers successfully. Every method
 * catches any Throwable and returns StoryOutcome.Failure instead of throwing.
 */
package app.repository

import logging.Logger
import api.model.ApiService
import api.model.MarkBundleAsCompletedRequest
import api.model.MarkStorySlideRequest
import api.model.RequestMapper
import app.persistence.Baby2BodyPersistence
import com.valvivik.android.data.Stage
import com.valvivik.android.domain.model.Baby2BodyStory
import com.valvivik.android.persistence.db.entity.toDomain
import app.repository.StoryOutcome

class StoryRepository(val cache : Baby2BodyPersistence, private val api : ApiService, private val progressApi: RequestMapper) {

    /**
     * Asks the API for bundles of type "Story" for the given day and caches only the first result.
     * The method returns the copy read back from the cache, not the response body.
     */
    suspend fun fetchStoryData(day : Int) : StoryOutcome<Any> {
        try {
            val response = api.getBundles(day, type = "Story")
            val body = response.body()
            if(!response.isSuccessful() || body == null) {
                Logger.error("Error fetching story data ${response.raw()}")
                Logger.error("Error fetching story data ${response.errorBody()?.string()}")
                return StoryOutcome.Failure()
            }

            // Any bundles after the first are ignored. A null or empty result list gives Failure.
            val result = body.results?.firstOrNull()

            if(result == null) {
                Logger.error("Empty story bundle response $day")
                return StoryOutcome.Failure()
            }

            cache.saveStory(result)

            // If the cache does not return the saved story, the !! throws. The catch below then
            // turns this into Failure carrying the throwable.
            return StoryOutcome.Value(cache.getStory(day)!!)
        } catch(throwable : Throwable) {
            Logger.error(throwable, "Error loading story from api")
            return StoryOutcome.Failure(throwable)
        }
    }

    suspend fun getStory(day : Int, stage : Stage) : StoryOutcome<Any> {
        try {
            Logger.debug("getStory $day")
            // Clamp the day to the range supported for each stage
            val newDay =  when(stage) {
                // For example, a PREGNANT day of 300 becomes 259 and a day of -20 becomes -10. A
                // NEW_MOM or TRYING_TO_CONCEIVE day of 0 becomes 1.
                Stage.PREGNANT -> day.coerceIn(-10, 259)
                Stage.NEW_MOM -> day.coerceIn(1, 365 * 3)
                Stage.TRYING_TO_CONCEIVE -> day.coerceIn(1, 365 * 3)
            }
            val result = cache.getStory(newDay)

            // On a cache miss the fetch uses the clamped day, not the day the caller passed in.
            return if(result != null)
                StoryOutcome.Value(result)
            else
                fetchStoryData(newDay)

        } catch(throwable : Throwable) {
            Logger.error(throwable, "Error loading story day $day")
            return StoryOutcome.Failure()
        }
    }

    /**
     * Reads content only from the local content DAO and never falls back to the network. A missing
     * row gives Failure.
     */
    suspend fun getStoryContent(day: Int): StoryOutcome<Any> {
        return try {
            val result = cache.db.contentDao().getContent(day)

            if (result != null) {
                val content = result.toDomain()
                StoryOutcome.Value(content)
            } else {
                Logger.error("Error getting story content from database $day is empty")
                StoryOutcome.Failure()
            }

        } catch (e: Throwable) {
            Logger.error("Error getting story content from database $day")
            StoryOutcome.Failure()
        }
    }

    /**
     * Fails without calling the API when the story for this day is not cached.
     */
    suspend fun markSlideAsShown(day: Int, slideIndex: Int): StoryOutcome<Any> {
        try {
            val story = cache.getStory(day)

            if(story == null) {
                Logger.error("Error fetching story from database $day")
                return StoryOutcome.Failure()
            }

            val storyId = story.id

            // The slide position is counted in sortValue order. A slideIndex of 1 selects the item
            // with the lowest sortValue. An index of 0 or one past the list size throws, and the
            // catch returns Failure.
            val sortedContent = story.content.sortedWith(ContentSortComparator())

            // slideIndex is 1-based
            val slide = sortedContent[slideIndex - 1]

            val slideId = slide.id

            // An already completed slide returns early without a network call.
            if (slide.completed) return StoryOutcome.Value(story)

            val request = MarkStorySlideRequest(
                listOf(
                    MarkStorySlideRequest.SlideProgressEntry(contentId = slideId, topLevelId = storyId)
                )
            )

            val response = api.completeBundleContent(day, request)

            if(!response.isSuccessful()) {
                Logger.error("Error marking slide as shown ${response.raw()}")
                Logger.error("Error marking slide as shown ${response.errorBody()?.string()}")
                return StoryOutcome.Failure()
            }

            // The local completed flag is written only after the server succeeds. The story
            // returned below is the object read before this update.
            cache.db.storyBundleDao().markSlideAsCompleted(storyId, slideId = slideId)

            return StoryOutcome.Value(story)

        } catch (throwable: Throwable) {
            Logger.error("Error fetching story from database $day")
            return StoryOutcome.Failure()
        }
    }

    suspend fun markStoryAsCompleted(day: Int): StoryOutcome<Any> {
        try {
            val story = cache.getStory(day)

            if(story == null) {
                Logger.error("Error fetching story from database $day")
                return StoryOutcome.Failure()
            }

            // Returns the story unchanged, with no API call, when it is already completed or any
            // of its slides is still incomplete. This outcome looks the same to callers as a
            // successful completion.
            if(story.userCompleted || story.content.any { !it.completed}) {
                return StoryOutcome.Value(story)
            }

            val storyId = story.id

            val request = MarkBundleAsCompletedRequest(listOf(MarkBundleAsCompletedRequest.BundleIdEntry(storyId)))

            val response = api.completeBundleDay(day, request)

            if(!response.isSuccessful()) {
                Logger.error("Error marking story as completed ${response.errorBody()?.string()}")
                Logger.error("Error marking story as completed ${response.raw()}")
                return StoryOutcome.Failure()
            } else {
                cache.db.storyBundleDao().markStoryAsCompleted(storyId)
                // Returns a copy with userCompleted set to true, so the caller sees the new state
                // without reading the cache again.
                return StoryOutcome.Value(story.copy(userCompleted = true))
            }

        } catch (throwable: Throwable) {
            Logger.error("Error fetching story from database $day")
            return StoryOutcome.Failure()
        }
    }
}
