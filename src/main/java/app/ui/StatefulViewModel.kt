package app.ui

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class StatefulViewModel<State, Action, Effect> : NavigationViewModel() {

    /**
     * Built only on first access, reading initialState at that moment.
     */
    val stateLazy = lazy {
        MutableStateFlow(getInitialState())
    }

    val stateFlowLazy = lazy {
        stateFlow.asStateFlow()
    }

    abstract fun getInitialState(): State

    /**
     * Delegating to stateLazy keeps one shared instance for both properties.
     */
    val stateFlow: MutableStateFlow<State> by stateLazy

    val effectChannel = Channel<Effect>(Channel.BUFFERED)

    // The state under the name the screens use, and a change made from the current state.
    val viewState: MutableStateFlow<State> get() = stateFlow

    fun modifyState(change: State.() -> State) = stateFlow.update { it.change() }

}
