/*
 * Defines a suspending loader that turns a header-binding source into a timeline result.
 */
package app.timeline.usecase

import app.timeline.model.IncludedHeaderBinding
import app.timeline.model.TimelineResult

interface TimelineLoader {

    interface Source {
        val source: IncludedHeaderBinding
    }

    suspend fun loadTimeline(source: Source): TimelineResult
}
