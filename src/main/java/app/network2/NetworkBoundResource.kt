package app.network2

import feature.flags.Resource
import feature.flags.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import network.NetworkOnlyResource
import retrofit2.Response

abstract class NetworkBoundResource<DomainType, CloudType, DiskType> {
 
    open suspend fun buildResultFlow(diskFlow: Flow<DiskType?>?, networkResource: Resource<CloudType>?): Flow<UiState<DomainType>> =
        flow(ProcessResponseCoroutine(this, networkResource, diskFlow = diskFlow))

    /**
     * With no disk source, fromDisk receives null, so implementations must accept null.
     */
    private suspend fun loadAndConvert()
        = fromDisk(loadFromDisk()?.firstOrNull())



    open suspend fun loadFromDisk(): Flow<DiskType?>? = queryAllSchools()

    open suspend fun fetchFromNetwork(): Response<CloudType> = fetchFromApi()

    open suspend fun saveCallResult(data: DomainType) = Unit

    open fun isNetworkAllowed() = this !is NetworkOnlyResource<*, *> && shouldFetch()

    open fun shouldFetch(disk: DiskType?): Boolean = true

    open fun fromCloud(cloud: CloudType): DomainType = processResponse(cloud) as DomainType

    open fun fromDisk(disk: DiskType?): DomainType =
        (disk?.let { mapToEntities(it) } ?: processResponse(null)) as DomainType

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
        if (!shouldFetch(diskFlow?.firstOrNull())) { return@flow emitAll(buildResultFlow(diskFlow, null)) }

        val networkResource = getNetworkResource {
            fetchFromNetwork()
        }

        emitAll(buildResultFlow(diskFlow, networkResource))
    }

    /**
     * The same states as [stateFlow].
     */
    val flow: Flow<UiState<DomainType>> get() = stateFlow

    // The names the cache-backed resources (documents, schools) implement instead of the ones
    // above: the request, the response mapping, the cache read and its mapping.
    open suspend fun fetchFromApi(): Response<CloudType> =
        throw NotImplementedError("fetchFromNetwork or fetchFromApi must be overridden")

    open fun processResponse(response: CloudType?): DomainType? = null

    open fun mapToEntities(item: DiskType): DomainType? = null

    open fun loadFromDb(): Flow<DiskType>? = null

    open fun queryAllSchools(): Flow<DiskType?>? = loadFromDb()

    // Whether the disk cache is used at all: false skips it and goes straight to the network.
    open fun shouldFetch(): Boolean = true
}
