package app.forms.ui

import app.core.ClassInfoFragmentSubcomponent
import app.di.AppHostnameVerifier
import app.forms.paging.FormsPagingSourceFactory
import app.forms2.FormMapper
import app.messages.data.MessagesThreadRepository
import app.messages.thread.MessagesThreadMembersViewModel
import app.messages.thread.ThreadMappers
import app.organization.OrganizationRepository
import app.realtime.RealtimeAuthInterceptor
import app.wards.WardsRepository
import lt.x_2
import vp.b_2
import zp.a_2

/**
 * One class builds three kinds of object; the meaning of context, attrs and the shared dependency
 * depends on id.
 */
class ProviderFactory : b_2<Any> {
    // 0 and 1 build view models, any other value builds the HTTP client
    private val id: Int
    private val sharedComponentDependency: Any
    private val context: a_2<*>
    private val attrs: a_2<*>

    constructor(
        context: a_2<*>,
        attrs: a_2<*>,
        sharedComponentDependency: b_2<*>,
        id: Int
    ) {
        this.id = id
        this.context = context
        this.attrs = attrs
        this.sharedComponentDependency = sharedComponentDependency
    }

    constructor(
        sharedComponentDependency: ClassInfoFragmentSubcomponent,
        context: a_2<*>,
        attrs: a_2<*>
    ) {
        // This constructor always builds the HTTP client.
        this.id = 2
        this.sharedComponentDependency = sharedComponentDependency
        this.context = context
        this.attrs = attrs
    }

    override fun get(): Any {
        return when (id) {
            0 -> {
                // Each branch casts its providers to fixed types; a provider of another type
                // throws ClassCastException.
                val organizationRepository = context.get() as OrganizationRepository
                val formsDataSourceFactory = attrs.get() as FormsPagingSourceFactory
                val mapper = (sharedComponentDependency as a_2<*>).get() as FormMapper
                FormsV2ListViewModel(organizationRepository, formsDataSourceFactory, mapper)
            }
            1 -> {
                val repository = context.get() as MessagesThreadRepository
                val wardsRepository = attrs.get() as WardsRepository
                val mappers = (sharedComponentDependency as a_2<*>).get() as ThreadMappers
                MessagesThreadMembersViewModel(repository, wardsRepository, mappers)
            }
            else -> {
                val badgesInterceptor = context.get() as RealtimeAuthInterceptor
                // The profiler interceptor is resolved but not added to the client
                attrs.get() as lp.a_2
                val builder = x_2.a_2().apply {
                    val hostnameVerifier = AppHostnameVerifier()
                    // The builder drops its stored value D when a different hostname verifier is
                    // set, so it is not reused with the new verifier.
                    if (hostnameVerifier != u) {
                        D = null
                    }
                    u = hostnameVerifier
                    // Adds the realtime auth interceptor to every request made by this client.
                    a(badgesInterceptor)
                }
                x_2(builder)
            }
        }
    }
}
