package app.network2

import feature.flags.Resource
import feature.flags.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import network.NetworkOnlyResource
import retrofit2.Response

abstract class NetworkBoundResource<DomainType, DiskType, CloudType> {
 
    open suspend fun buildResultFlow(diskFlow: Flow<DiskType?>?, networkResource: Resource<CloudType>?): Flow<UiState<DomainType>> =
        flow(ProcessResponseCoroutine(this, networkResource, diskFlow = diskFlow))

    /**
     * With no disk source, fromDisk receives null, so implementations must accept null.
     */
    private suspend fun loadAndConvert()
        = fromDisk(loadFromDisk()?.first())



    open suspend fun loadFromDisk(): Flow<DiskType?>? = null

    abstract suspend fun fetchFromNetwork(): Response<CloudType>

    open suspend fun saveCallResult(data: DomainType) = Unit

    open fun isNetworkAllowed() = this !is NetworkOnlyResource<*, *>

    open fun shouldFetch(disk: DiskType?): Boolean = true

    abstract fun fromCloud(cloud: CloudType): DomainType

    abstract fun fromDisk(disk: DiskType?): DomainType

    /**
     * The flow is cold, so each collector reruns the disk read and the network fetch.
     */
    val stateFlow: Flow<UiState<DomainType>> = flow {
        // Loading carries the current disk value. loadFromDisk is called again below, so it should
        // return a new flow on each call.
        emit(UiState.Loading(loadAndConvert()))

        // Skips the disk cache and goes straight to the network
        if (!isNetworkAllowed()) {
            val networkResource = getNetworkResource {
                fetchFromNetwork() 
            }
            return@flow emitAll(buildResultFlow(null, networkResource))
        }

        val diskFlow = loadFromDisk()
        // When shouldFetch rejects the first disk value, the result is built from disk only, with
        // no request.
        if (!shouldFetch(diskFlow?.first())) { return@flow emitAll(buildResultFlow(diskFlow, null)) }

        val networkResource = getNetworkResource {
            fetchFromNetwork()
        }

        emitAll(buildResultFlow(diskFlow, networkResource))
    }

    /**
     * The same states as [stateFlow].
     */
    val flow: Flow<UiState<DomainType>> get() = stateFlow
}
