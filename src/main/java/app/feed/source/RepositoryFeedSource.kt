/*
 * Feed source that returns the repository's currently selected class on every call, with no
 * caching.
 */
package app.feed.source

import app.classes.ClassesRepository
import state.MutableParticipantsState

class RepositoryFeedSource(
    private val repository: ClassesRepository,
) : FeedSource {
    override fun invoke(): MutableParticipantsState {
        return repository.selectedClass
    }
}
