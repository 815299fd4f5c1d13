/*
 * Declares one yes-or-no test on a completion id and activity type.
 */
package app.timeline

import app.tracking.ActivityType

interface ActivityPredicate {
    fun matches(completionId: Int, type: ActivityType): Boolean
}
