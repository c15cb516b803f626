package app.pagination

import androidx.lifecycle.LiveData
import feature.flags.UiState
import androidx.paging.PagedList

/**
 * Bundle handed to the UI; the three functions act on whichever data source is currently active.
 */
data class Listing<T : Any>(
	// the LiveData of paged lists for the UI to observe
	val pagedList: LiveData<PagedList<T>>,
	// represents the network request status to show to the user
	val resourceState: LiveData<UiState<Any>>,
	// represents the refresh status to show to the user
	val refreshState: LiveData<UiState<Any>>,
	// refreshes the whole data and fetches it from scratch.
	val refresh: () -> Unit,
	// retries any failed requests.
	val retry: () -> Unit,
	//Cancels any running jobs.
	val clearCoroutineJobs: () -> Unit
)
