/*
 * Loads a single article for display and sends emoji ratings for it. It reads the article id, a
 * story flag and a bucket type from saved state, and uses them to choose between the story, food
 * and wellbeing repositories. On success it records a "Content Viewed" analytics event and then
 * posts the article to content. onEmojiTapped rates the same saved id and posts either a sent
 * marker or an error marker to emojiReaction. Loading and rating run on the IO dispatcher, so
 * values reach observers through postValue.
 */
package com.valvivik.android.ui.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.nav.FeedbackSent as EmojiMarker
import app.nav.FeedbackError as FailureMarker
import app.nav.Marker
import app.nav.SingleUse

import app.repository.ContentRepository
import app.repository.FetchResult
import app.repository.KitchenRepository
import app.repository.KitchenResult
import app.repository.RateResult
import app.repository.StoryOutcome
import app.repository.StoryRepository
import app.repository.EvveNexRepository

import com.valvivik.android.data.BucketType
import com.valvivik.android.domain.model.Baby2BodyContent

import app.home.tracking.AnalyticsTracker
import logging.Logger

import kotlinx.coroutines.launch

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

import org.json.JSONObject

@HiltViewModel
class ArticleViewModel @Inject constructor(
        private val analytics: AnalyticsTracker,
        private val foodContentRepository: KitchenRepository,
        private val wellbeingContentRepository: EvveNexRepository,
        private val storyContentRepository: StoryRepository,
        private val emojiReactionRepository: ContentRepository,
        private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * All LiveData from the ViewModel
     */
    private val _content = MutableLiveData<Baby2BodyContent>()
    val content: LiveData<Baby2BodyContent> = _content
    /**
     * Each rating outcome is posted inside a new SingleUse wrapper, so a later outcome replaces
     * the earlier one.
     */
    private val _emojiReaction = MutableLiveData<SingleUse<Marker>>()
    val emojiReaction: LiveData<SingleUse<Marker>> = _emojiReaction

    /**
     * Read from saved state on every access; when the key is absent this is null, so neither
     * bucket branch in init matches.
     */
    val bucketType: BucketType?
        get() = savedStateHandle["bucketType"]

    init {
        // Without a saved contentId, nothing loads and content never receives a value.
        val contentId: Int? = savedStateHandle["contentId"]
        contentId?.let {
            val fromStory: Boolean? = savedStateHandle["fromStory"]
            // The story flag is checked before bucketType, so a story id always loads from the
            // story repository. A missing flag counts as false.
            if (fromStory == true) {
                viewModelScope.launch(Dispatchers.IO) {
                    val content = storyContentRepository.getStoryContent(contentId)
                    // Any outcome other than Value is dropped: nothing is posted and no event is
                    // tracked, so observers see no change.
                    when (content) {
                        is StoryOutcome.Value -> {
                            val storyContent = content.value as Baby2BodyContent
                            // Tracking happens before posting and only for a loaded article.
                            trackContentViewed(storyContent)
                            _content.postValue(storyContent)
                        }
                        else -> {}
                    }
                }
            } else if (bucketType == BucketType.MyFood) {
                viewModelScope.launch(Dispatchers.IO) {
                    val contentResult = foodContentRepository.getKitchenArticle(it)
                    when (contentResult) {
                        is KitchenResult.Success -> {
                            val content = contentResult.value as Baby2BodyContent
                            trackContentViewed(content)
                            _content.postValue(content)
                        }
                        else -> {}
                    }
                }
            } else if (bucketType == BucketType.MyWellbeing) {
                viewModelScope.launch(Dispatchers.IO) {
                    val contentResult = wellbeingContentRepository.getEvveNexArticle(it)
                    when (contentResult) {
                        is FetchResult.Success -> {
                            val content = contentResult.value as Baby2BodyContent
                            trackContentViewed(content)
                            _content.postValue(content)
                        }
                        else -> {}
                    }
                }
            } else {
                // An id with an unsupported or missing bucket type is only logged; content stays
                // empty.
                Logger.log("bucketType ${bucketType} ${it} not handled")
            }
        }
    }

    fun onEmojiTapped(emoji: Int) {
        // The id is read again here; if it is missing, the tap does nothing.
        savedStateHandle.get<Int>("contentId")?.run {
            viewModelScope.launch(Dispatchers.IO) {
                val result = emojiReactionRepository.rateContent(this@run, emoji, "")
                when (result) {
                    RateResult.RateSuccess -> {
                        // The success marker carries the tapped emoji value, while the failure
                        // marker carries no value.
                        _emojiReaction.postValue(SingleUse(EmojiMarker(emoji)))
                    }
                    RateResult.RateFailure -> {
                        _emojiReaction.postValue(SingleUse(FailureMarker))
                    }
                }
            }
        }
    }

    private fun trackContentViewed(content: Baby2BodyContent) {
        with(analytics) {
            val contentId = content.id
            val contentTitle = content.title
            // Missing fields get defaults. For example, content with a null bucketType and a null
            // time is reported with BucketType.MyFood.text as its category and "" as its reading
            // time.
            val contentCategory = content.bucketType ?: BucketType.MyFood
            val contentReadingTime = content.time ?: ""
            val premiumContent = content.premiumContent
            val bookmarked = content.bookmarked

            val jsonProperties = JSONObject()
            jsonProperties.put("content_id", contentId)
            jsonProperties.put("content_title", contentTitle)
            jsonProperties.put("content_category", contentCategory.text)
            jsonProperties.put("content_reading_time", contentReadingTime)
            jsonProperties.put("premium_content", premiumContent)
            jsonProperties.put("is_bookmarked", bookmarked)
            // All six properties are sent together as one JSON object through the injected
            // tracker.
            trackMixpanelEvent("B2B - Content Viewed", jsonProperties)
        }
    }
}
