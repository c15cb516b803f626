/*
 * Presents a UiState<Boolean> state flow as a Boolean flow that emits true only when data is true;
 * null or false data emits false.
 */
package app.settings

import feature.flags.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class MappedBooleanFlow(private val upstream: MutableStateFlow<UiState<Boolean>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { collector.emit(it.data == true) }
    }
}
