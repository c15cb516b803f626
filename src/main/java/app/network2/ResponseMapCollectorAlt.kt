/*
 * Does the same job in one call: each disk value, null included, is mapped by the resource's
 * fromDisk and emitted downstream as Success.
 */
package app.network2

import feature.flags.UiState
import kotlinx.coroutines.flow.FlowCollector

class ResponseMapCollectorAlt<DomainType, DiskType, CloudType>(
    private val flowCollector: FlowCollector<UiState<DomainType>>,
    private val networkBoundResource: NetworkBoundResource<DomainType, CloudType, DiskType>,
) : FlowCollector<DiskType?> {

    override suspend fun emit(value: DiskType?) {
        flowCollector.emit(
            UiState.Success(networkBoundResource.fromDisk(value))
        )
    }
}
