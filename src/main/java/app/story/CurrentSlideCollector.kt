/*
 * Function object that appends the story's current slide to a list and returns whether there was
 * one to add.
 */
package app.story

import g2.Slide

class CurrentSlideCollector (private val story: StoryController): (MutableList<Slide>) -> Boolean {

    override fun invoke(list: MutableList<Slide>): Boolean {
        return story.state.currentSlide?.let { list.add(it); true } ?: false
    }
}
