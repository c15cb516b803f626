package app.di4

import api.assignments.AssignmentApi
import app.classes.ClassesTeachersApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import config.AppConfig
import paging.Pagination
import app.behaviors.BehaviorApi
import retrofit2.Retrofit

// Provides one of the Retrofit APIs or the manager, chosen by id
class ServiceProvider(
    val module: Any,
    val retrofitProvider: Provider<*>,
    val id: Int
) : Factory<Any> {

    override fun get(): Any {

        // Ids 0 to 2 build a Retrofit API; any other id treats the provider's value as the AppConfig,
        // so a wrong id fails with a cast error.
        return when (id) {

            0 -> {
                // The cast only checks the module type and throws if it is not a Pagination.
                module as Pagination
                val api = (retrofitProvider.get() as Retrofit).create(AssignmentApi::class.java)
                // A null from create or the provider fails here rather than being injected.
                Preconditions.checkNotNullFromProvides(api)
                api
            }

            1 -> {
                module as Pagination
                val api = (retrofitProvider.get() as Retrofit).create(BehaviorApi::class.java)
                Preconditions.checkNotNullFromProvides(api)
                api
            }

            2 -> {
                module as Pagination
                val api = (retrofitProvider.get() as Retrofit).create(ClassesTeachersApi::class.java)
                Preconditions.checkNotNullFromProvides(api)
                api
            }

            else -> {
                module as Pagination
                val manager = retrofitProvider.get() as AppConfig
                Preconditions.checkNotNullFromProvides(manager)
                manager
            }
        }
    }

}
