/*
 * Adapts a flow collector so that each emitted list of story-with-content entities is mapped to
 * domain models and forwarded downstream as one list.
 */
package app.repository

import com.valvivik.android.persistence.db.entity.StoryWithContentEntity
import com.valvivik.android.persistence.db.entity.toDomainModel
import kotlinx.coroutines.flow.FlowCollector

internal class StoryFlowMapper(private val downstream: FlowCollector<List<Any>>) : FlowCollector<List<StoryWithContentEntity>> {
    override suspend fun emit(value: List<StoryWithContentEntity>) = downstream.emit(value.map(StoryWithContentEntity::toDomainModel))
}
