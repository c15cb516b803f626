/*
 * Builds one of three objects on each get() call, chosen by the id set at construction: the forms
 * list view model, the thread members view model, or an OkHttpClient. The context and attrs
 * providers and the shared dependency feed the chosen branch. Each value is cast from Any, so a
 * provider yielding the wrong type fails with ClassCastException only when get() runs. Nothing is
 * cached, so every call builds a new object.
 */
package app.forms.ui

import app.di5.ClassInfoFragmentSubcomponent
import app.di.AppHostnameVerifier
import app.forms.paging.FormsPagingSourceFactory
import app.forms2.FormMapper
import app.chat.messagethread.MessagesThreadRepository
import app.messages.thread.MessagesThreadMembersViewModel
import app.messages.thread.ThreadMappers
import app.organization.OrganizationRepository
import app.realtime.RealtimeAuthInterceptor
import app.wards.WardsRepository
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

class ProviderFactory : Factory<Any> {
    // 0 and 1 build view models, any other value builds the HTTP client
    private val id: Int
    private val sharedComponentDependency: Any
    private val context: Provider<*>
    private val attrs: Provider<*>

    /**
     * Used by the view model branches, which cast the shared dependency to Provider. A Dagger
     * Factory is also a javax.inject Provider.
     */
    constructor(
        context: Provider<*>,
        attrs: Provider<*>,
        sharedComponentDependency: Factory<*>,
        id: Int
    ) {
        this.id = id
        this.context = context
        this.attrs = attrs
        this.sharedComponentDependency = sharedComponentDependency
    }

    constructor(
        sharedComponentDependency: ClassInfoFragmentSubcomponent,
        context: Provider<*>,
        attrs: Provider<*>
    ) {
        // Fixing id to 2 sends get() down the HTTP client branch, where the subcomponent is never
        // read.
        this.id = 2
        this.sharedComponentDependency = sharedComponentDependency
        this.context = context
        this.attrs = attrs
    }

    override fun get(): Any {
        return when (id) {
            0 -> {
                // Every branch reads context first, then attrs, then the shared provider. The
                // types these three slots must yield differ per id.
                val organizationRepository = context.get() as OrganizationRepository
                val formsDataSourceFactory = attrs.get() as FormsPagingSourceFactory
                val mapper = (sharedComponentDependency as Provider<*>).get() as FormMapper
                FormsV2ListViewModel(organizationRepository, formsDataSourceFactory, mapper)
            }
            1 -> {
                val repository = context.get() as MessagesThreadRepository
                val wardsRepository = attrs.get() as WardsRepository
                val mappers = (sharedComponentDependency as Provider<*>).get() as ThreadMappers
                // The constructor takes the wards repository first and the thread repository
                // second, the reverse of the order the providers are read.
                MessagesThreadMembersViewModel(wardsRepository, repository, mappers)
            }
            else -> {
                val badgesInterceptor = context.get() as RealtimeAuthInterceptor
                // The profiler interceptor is resolved but not added to the client
                attrs.get()
                val builder = OkHttpClient.Builder().apply {
                    // Every client gets a new AppHostnameVerifier and has the realtime auth
                    // interceptor added as an application interceptor.
                    hostnameVerifier(AppHostnameVerifier())
                    addInterceptor(badgesInterceptor)
                }
                builder.build()
            }
        }
    }
}
