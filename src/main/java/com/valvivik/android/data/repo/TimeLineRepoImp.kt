/*
 * Supplies the timeline as a flow of domain completion lists, converting each list the data access
 * object emits into domain models.
 */
package com.valvivik.android.data.repo

import com.valvivik.android.domain.model.user_completions.UserActivityCompletionDomain
import com.valvivik.android.domain.model.user_completions.toDomain
import com.valvivik.android.persistence.db.dao.TimelineDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.valvivik.android.data.repository.TimeLineRepo

class TimeLineRepoImp(private val dao: TimelineDao): TimeLineRepo {

   override fun getTimeLine(): Flow<List<UserActivityCompletionDomain>> {
        // The conversion runs once for every list the flow emits, and only while something
        // collects it.
        return dao.getTimeline().map {
            it.toDomain()
        }
    }
}
