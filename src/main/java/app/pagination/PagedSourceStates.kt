package app.pagination

import androidx.lifecycle.LiveData
import feature.flags.UiState

/**
 * Load states that both kinds of paged source publish through [ListDataSourceFactory.liveData].
 */
interface PagedSourceStates {
    val networkState: LiveData<UiState<Any>>
    val refreshState: LiveData<UiState<Any>>
    /**
     * The defaults alias the two required states, so an implementer that supplies only
     * networkState and refreshState publishes all four.
     */
    val resourceState: LiveData<UiState<Any>>
        get() = networkState
    val initialLoad: LiveData<UiState<Any>>
        get() = refreshState
}
