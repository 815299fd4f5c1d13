/*
 * Opens a destination for a tapped slide, picked by its 1-based position. Exercise slides go to
 * the breathing exercise, with the slide's payload, or else to the pelvic floor exercise. Article
 * slides go to the article screen with the slide's fields, and any other content type is ignored.
 * Navigation goes through the NavController found from the progress view.
 */
package com.valvivik.android.ui.story

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import com.valvivik.android.R
import com.valvivik.android.core.ui.Baby2BodyStoryProgress
import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentNavigation
import com.valvivik.android.data.ContentType
import com.valvivik.android.domain.model.Baby2BodySlide
import logging.Logger
import story.StoryToArticle as StoryToArticleAction
import story.StoryToBreathingExercise as StoryToBreathingExerciseAction

class SlideClickHandler(private val slides: List<Baby2BodySlide>, private val progress: Baby2BodyStoryProgress) :
    (Int) -> Unit {
    override fun invoke(pressedItem: Int) {
        // Same 1-based indexing as the change handler; 0 or a value past the list end throws.
        val selectedSlide = slides[pressedItem - 1]
        when (selectedSlide.contentType) {
            ContentType.exercise -> {
                val directions: NavDirections = when (selectedSlide.contentNavigation) {
                    ContentNavigation.BreathingExercise -> StoryToBreathingExerciseAction(
                        selectedSlide.contentNavigationPayload
                    )
                    else -> ActionOnlyNavDirections(R.id.story_to_pelvic_floor_exercise)
                }
                progress.findNavController().navigate(directions)
            }

            ContentType.article -> {
                Logger.log(selectedSlide.toString())
                // Arguments are positional, so their order must match the action's constructor; a
                // slide without a bucket is sent as MyWellbeing.
                val directions = StoryToArticleAction(
                    selectedSlide.contentId,
                    selectedSlide.contentFile,
                    selectedSlide.title,
                    "",
                    selectedSlide.summary,
                    selectedSlide.contentBucket ?: BucketType.MyWellbeing,
                    selectedSlide.contentType,
                    true
                )
                progress.findNavController().navigate(directions)
            }
            else -> {/* do nothing */}
        }
    }
}
