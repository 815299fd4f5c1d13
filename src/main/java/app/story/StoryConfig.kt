/*
 * Setup for one story, fixed at construction except for placeholder and orientation, which callers
 * may set later and which stay null until then.
 */
package app.story

import g2.Marker
import g2.Placeholder
import g2.Story
import g2.Timing
import k2.Style
import s2.Orientation
import s2.Transition

class StoryConfig(
    val story: Story,
    val timing: Timing,
    val slideCount: Int,
    val loop: Boolean,
    val startIndex: Int,
    val transition: Transition,
    val style: Style,
    val entries: List<Story.Entry<Marker>>
) {

    var placeholder: Placeholder? = null
    var orientation: Orientation? = null
    init {
        // Construction throws IllegalStateException when slideCount is zero or negative.
        check(slideCount > 0)
    }
}
