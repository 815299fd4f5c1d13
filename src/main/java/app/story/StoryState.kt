/*
 * Mutable playback state for one story; only duration is fixed at construction, and onSlideChange
 * does nothing until a caller assigns a callback.
 */
package app.story

import a2.Layout
import g2.Slide
import o1.Point
import p1.Shade
import v0.Clock

class StoryState (
    config: StoryConfig,
    duration: Long
) {

    var clock: Clock? = null

    var config = config
    
    val duration = duration
    
    var position = Point.INITIAL
    
    var timestamp = Shade.DEFAULT
    
    var layout: Layout? = null
    
    var currentSlide: Slide? = null

    var onSlideChange: (Slide) -> Unit = {}
}
