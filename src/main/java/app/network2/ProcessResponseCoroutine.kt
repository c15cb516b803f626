package app.network2

import extensions.orZero
import feature.flags.Resource
import feature.flags.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * A successful resource with a network flow is saved first and then followed by the flow, so the
 * flow's values come after the converted cached data is stored.
 */
internal suspend fun <T, R, U> FlowCollector<UiState<U>>.processResponse(
    resultResource: Resource<T>?,
    networkDataFlow: Flow<R>?,
    networkBoundResource: NetworkBoundResource<T, R, U>
) {
    if (resultResource is Resource.Success) {
        if (networkDataFlow != null) {
            networkBoundResource.saveCallResult(networkBoundResource.convertCached(resultResource.data))
            networkDataFlow.collect(SaveCollector(this@processResponse, networkBoundResource))
            return
        }

        // We emit cached data
        emit(UiState.Success(networkBoundResource.convertCached(resultResource.data)))
        return
    }

    // The network flow is only collected when there is no resource at all
    networkDataFlow?.takeIf { resultResource == null }
        ?.also {
            it.collect(NetworkCollector(this@processResponse, networkBoundResource))
            return
        }

    // Cached data on the failed resource wins over remote data; only without it is the network
    // flow's first value converted, or null when there is no flow.
    val error = resultResource?.data?.let { networkBoundResource.convertCached(it) }
        ?: networkBoundResource.convertRemote(networkDataFlow?.first())

    emit(
        UiState.Error(
            code = resultResource?.code.orZero(),
            message = resultResource?.message ?: "",
            data = error
        )
    )
}
