/*
 * Turns the outcome of a network call, plus an optional flow of stored values, into UiState
 * emissions for a NetworkBoundResource. ProcessResponseCoroutine is a suspending function object
 * whose invocation only runs processResponse on the given collector, so it can serve as a flow
 * body. processResponse picks one of four paths: save and then follow the disk flow, emit the
 * mapped network data, follow the disk flow alone, or emit a single error.
 */
package app.network2

import extensions.orZero
import feature.flags.Resource
import feature.flags.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * The body of the result flow of a [NetworkBoundResource]: turns the network result and the disk
 * flow into UI states.
 */
class ProcessResponseCoroutine<DomainType, DiskType, CloudType>(
    private val networkBoundResource: NetworkBoundResource<DomainType, CloudType, DiskType>,
    private val resultResource: Resource<CloudType>?,
    private val diskFlow: Flow<DiskType?>?,
) : suspend (FlowCollector<UiState<DomainType>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UiState<DomainType>>) {
        collector.processResponse(resultResource, diskFlow, networkBoundResource)
    }
}

/**
 * Type order matters: T is the domain type, U the network type and R the stored type, matching
 * NetworkBoundResource<T, U, R>.
 */
internal suspend fun <T, R, U> FlowCollector<UiState<T>>.processResponse(
    resultResource: Resource<U>?,
    networkDataFlow: Flow<R?>?,
    networkBoundResource: NetworkBoundResource<T, U, R>
) {
    if (resultResource is Resource.Success) {
        if (networkDataFlow != null) {
            // The mapped network data is saved before the disk flow is collected, and collect
            // suspends until that flow completes, so the return runs only after it ends.
            networkBoundResource.saveCallResult(networkBoundResource.fromCloud(resultResource.data))
            networkDataFlow.collect(ResponseMapCollector(this@processResponse, networkBoundResource))
            return
        }

        // We emit cached data
        emit(UiState.Success(networkBoundResource.fromCloud(resultResource.data)))
        return
    }

    // The network flow is only collected when there is no resource at all
    networkDataFlow?.takeIf { resultResource == null }
        ?.also {
            it.collect(ResponseMapCollectorAlt(this@processResponse, networkBoundResource))
            return
        }

    // The error carries the network data mapped by fromCloud when present, otherwise fromDisk of
    // the first stored value. first() suspends until the disk flow emits and throws if the flow
    // ends empty, while a null flow passes null to fromDisk. For example, an Error with code 404
    // and null data emits code 404 with the stored value.
    val error = resultResource?.data?.let { networkBoundResource.fromCloud(it) }
        ?: networkBoundResource.fromDisk(networkDataFlow?.first())

    // A null resultResource with no disk flow also reaches this point, taking both its code and
    // its message from the defaults.
    emit(
        UiState.Error(
            errorCode = resultResource?.errorCode.orZero(),
            message = resultResource?.message ?: "",
            data = error
        )
    )
}
