/*
 * Acts as a single javax.inject Provider for four different objects, choosing which one by the
 * integer id fixed at construction and casting source to match.
 */
package app.submitassignment

import app.attachments.model.AttachmentMapper
import app.classes.ClassesRepository
import app.di.AppModule
import app.feed.source.RepositoryFeedSource
import app.pbis.usecases.ClassRewardsUseCaseImpl
import provider.ProviderHolder
import app.rooms.remote.RoomsRemoteApi
import javax.inject.Provider

class DependencyProvider(private val id: Int, private val source: Any) : Provider<Any> {

    /**
     * The id and source must be paired: ids 0 to 2 need a ProviderHolder of the matching type, and
     * any other id needs an AppModule.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get() = when (id) {
        0 -> AssignmentMapper((source as ProviderHolder<AttachmentMapper>).get())
        1 -> ClassRewardsUseCaseImpl(
            (source as ProviderHolder<RoomsRemoteApi>).get()
        )

        2 -> RepositoryFeedSource(
            (source as ProviderHolder<ClassesRepository>).get()
        )

        else ->
            (source as AppModule).provideGsonConverterFactory()
    }
}
