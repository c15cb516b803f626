package app.organization

import app.feed.mapping.toFeedSections
import app.models.SchoolsModel
import app.school.cache.SchoolEntitySections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The stored schools with their sections, mapped to the menu's models each time the database
 * emits.
 */
class EnrichedSchoolsFlow(
    private val source: Flow<List<SchoolEntitySections>>,
    private val repository: OrganizationRepository
) : Flow<List<SchoolsModel>> {
    /**
     * Each collector starts its own collection of the source. Every database emission is mapped
     * and passed on in order.
     */
    override suspend fun collect(collector: FlowCollector<List<SchoolsModel>>) {
        source.collect { stored -> collector.emit(stored.toFeedSections()) }
    }
}
