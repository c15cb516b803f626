/*
 * Turns a stream of cached disk values into UI states: each value, null included, is mapped by the
 * owner's fromDisk and sent downstream as Success.
 */
package app.network2

import feature.flags.UiState
import kotlinx.coroutines.flow.FlowCollector

class ResponseMapCollector<DomainType, DiskType, CloudType>(
    private val upstream: FlowCollector<UiState<DomainType>>,
    private val owner: NetworkBoundResource<DomainType, CloudType, DiskType>
) : FlowCollector<DiskType?> {

    override suspend fun emit(value: DiskType?) {
        val processedValue: DomainType = owner.fromDisk(value)
        UiState.Success(processedValue).also { state ->
            upstream.emit(state)
        }
    }
}
