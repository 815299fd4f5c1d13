/*
 * Reacts to the story moving to a slide, given its 1-based position. It updates the screenshot
 * detector's count and loads the slide's image into closeButton with Glide. It then sets the
 * overlay, title and counter by content type and tag type, reports the slide as shown on an IO
 * coroutine, and moves the pager to the matching 0-based page.
 */
package com.valvivik.android.ui.story

import android.view.View
import androidx.lifecycle.viewModelScope
import com.valvivik.android.data.ContentTagType
import com.valvivik.android.data.ContentType
import com.valvivik.android.domain.model.Baby2BodySlide
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class SlideChangeHandler(private val fragment: StoryFragment, private val slides: List<Baby2BodySlide>) : (Int) -> Unit {

    override fun invoke(value: Int) {
        fragment.screenshotDetector?.currentCount = value
        // Positions are 1-based, so position 1 reads slides[0]; a value of 0 or above slides.size
        // throws IndexOutOfBoundsException.
        val element = slides[value - 1]
        with(fragment.binding) {
            // touchOverlay, titleText and counterText visibility is reset on every change. Title
            // text keeps what earlier slides set unless a branch changes it.
            touchOverlay.visibility = View.GONE
            titleText.visibility = View.VISIBLE
            counterText.visibility = View.GONE
            val image: String? = if (element.tagType == ContentTagType.Intro)
                // Intro slides load a variant file, with "_x" before the extension. For example,
                // "intro.png" becomes "intro_x.png".
                element.contentFile?.let { it.substringBeforeLast(".") + "_x." + it.substringAfterLast(".") }
            else
                element.contentFile

            Glide.with(fragment.requireContext())
                .load(image)
                .into(closeButton)

            when (element.contentType) {
                ContentType.quote -> {
                    titleText.visibility = View.GONE
                    // Quotes always hide the title, and only Mantra quotes show the counter.
                    if (element.tagType == ContentTagType.Mantra)
                        counterText.visibility = View.VISIBLE
                }
                ContentType.exercise -> {
                    if (element.tagType != ContentTagType.Story)
                        touchOverlay.visibility = View.VISIBLE
                }
                ContentType.tip -> {
                    // The bucket text is lowercased in the default locale and each "my " is
                    // removed, so a text of "My Wellbeing" gives the title "Today's wellbeing
                    // tip".
                    val first = element.contentBucket?.text
                        ?.lowercase(Locale.getDefault())
                        ?.replace("my ", "")
                    titleText.text = "Today's $first tip"

                    if (element.tagType != ContentTagType.Story)
                        touchOverlay.visibility = View.VISIBLE
                }
                else -> {
                    titleText.text = element.contentBucket?.text ?: ""
                }
            }
            with(fragment.viewModel) {
                // onSlideShown is a suspend call run on the IO dispatcher, so the pager change
                // below does not wait for it.
                viewModelScope.launch(Dispatchers.IO) {
                    onSlideShown(value)
                }
            }
            // The pager is 0-based, hence value - 1.
            storyPager.setCurrentItem(value - 1)
        }
    }
}
