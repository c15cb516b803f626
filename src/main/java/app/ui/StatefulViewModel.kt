package app.ui

import et.d0_2
import et.e0_2
import state.ScreenState.ViewState

abstract class StatefulViewModel<State, Action, Effect> : NavigationViewModel() {

    /**
     * Built only on first access, reading initialState at that moment.
     */
    val stateLazy = lazy {
        ai.c_2.b(initialState)
    }

    val stateFlowLazy = lazy {
        aq.e_2.n(stateFlow)
    }

    abstract val initialState: ViewState

    /**
     * Delegating to stateLazy keeps one shared instance for both properties.
     */
    val stateFlow: d0_2<State> by stateLazy

    val effectChannel = e0_2<Effect>(aq.e_2.j())

}
