package app.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import feature.flags.UiState

/**
 * Token-based pagination data source.
 * Uses page tokens instead of page numbers.
 *
 * Each loadAfter/loadInitial call launches a coroutine in [scope] that
 * collects the response, since the data source API is callback-based
 * rather than suspend-based.
 *
 * @param ListItem The list item type to display in UI
 * @param DomainType The domain model type from API response
 */
abstract class TokenBaseListDataSource<ListItem : Any, DomainType>() : PageKeyedDataSource<String, ListItem>(), PagedSourceStates {
    override val networkState get() = afterState
    override val refreshState get() = initialState


    // Repeats the last failed load
    var retryAction: (() -> Any)? = null

    val job = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.IO + job)

    val initialStateSource = MutableLiveData<UiState<Any>>()
    val afterStateSource = MutableLiveData<UiState<Any>>()

    val initialState: MutableLiveData<UiState<Any>> = initialStateSource
    val afterState: MutableLiveData<UiState<Any>> = afterStateSource

    /**
     * Fetch data from API using the provided pageToken.
     *
     * @param pageSize Number of items per page
     * @param pageToken Token for this page (empty string for first page)
     * @return Flow of UiState wrapping the domain data
     */
    abstract fun fetchPage(
        pageSize: Int,
        pageToken: String
    ): Flow<UiState<DomainType>>

    /**
     * Convert domain model to list of list items
     */
    abstract fun toItems(data: DomainType): List<ListItem>

    /**
     * Extract next page token from domain model.
     * A blank token means no more pages are available.
     */
    abstract fun getNextToken(data: DomainType): String

    /**
     * Hook for subclasses to post-process items before passing
     * them to the callback.
     */
    open suspend fun processItems(items: List<ListItem>): List<ListItem> = items

    /**
     * Extract totalCount from domain model.
     */
    abstract fun getTotalCount(data: DomainType): Int

    /**
     * Cancelling the scope on invalidation stops pending fetches from calling back into a data
     * source that is no longer in use.
     */
    final override fun invalidate() {
        super.invalidate()
        scope.cancel()
    }

    /**
     * Called when more items are needed (scrolling down).
     * Fetches the next page using the token from params.key.
     */
    final override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<String>,
        callback: PageKeyedDataSource.LoadCallback<String, ListItem>
    ) {
        // Each append runs in its own coroutine because the callback API is not suspend-based;
        // overlapping calls are not serialized.
        scope.launch(Dispatchers.IO) {

            fetchPage(
                pageSize = params.requestedLoadSize,
                pageToken = params.key
            ).collect(LoadAfterCollector(callback, params))
        }
    }

    /**
     * Initial load.
     * First page always starts with empty token "".
     */
    final override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<String>,
        callback: PageKeyedDataSource.LoadInitialCallback<String, ListItem>
    ) {
        // The initial load ignores the requested size in params and always asks for 20 items with
        // an empty token.
        scope.launch(Dispatchers.IO) {
            fetchPage(
                pageSize = 20,
                pageToken = "" // First page always empty
            ).collect(LoadInitialCollector(callback, params))
        }
    }
    /**
     * Loading before the first page is a no-op, so the list only grows forward.
     */
    final override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<String>,
        callback: PageKeyedDataSource.LoadCallback<String, ListItem>
    ) {
        // Not used
    }

    /**
     * Collector for loading subsequent pages (append).
     */
    private inner class LoadAfterCollector(
        private val callback: PageKeyedDataSource.LoadCallback<String, ListItem>,
        private val params: PageKeyedDataSource.LoadParams<String>
    ) : FlowCollector<UiState<DomainType>> {

        /**
         * One collector instance handles every emission of a single append request.
         */
        override suspend fun emit(value: UiState<DomainType>) {
            when (value) {

                is UiState.Success -> {

                    // A later successful append drops any pending retry, so retry never replays a
                    // page that already loaded.
                    retryAction = null // 🔥 clear on success

                    // Success is assumed to carry data; a null here throws inside the launched
                    // coroutine instead of reaching the callback.
                    val data = value.data!!

                    val rawItems = toItems(data)
                    val items = processItems(rawItems)

                    val nextToken = getNextToken(data)

                    // A blank next token becomes null, which marks the end of the list so no
                    // further append is requested.
                    callback.onResult(
                        items,
                        nextToken.takeIf { it.isNotBlank() }
                    )

                    // Append results are published on afterStateSource.
                    afterStateSource.postValue(
                        UiState.Success(Any())
                    )
                }

                is UiState.Error -> {

                    // 🔥 IMPORTANT: set retryAction ONLY on failure
                    retryAction = {
                        loadAfter(params, callback)
                    }

                    afterStateSource.postValue(
                        UiState.Error(
                            Any(),
                            value.message,
                            value.errorCode
                        )
                    )
                }

                else -> {

                    // Any state that is neither Success nor Error is treated as loading.
                    afterStateSource.postValue(
                        UiState.Loading(Any())
                    )
                }
            }
        }
    }

    /**
     * Collector for initial load.
     */
    private inner class LoadInitialCollector(
        private val callback: PageKeyedDataSource.LoadInitialCallback<String, ListItem>,
        private val params: PageKeyedDataSource.LoadInitialParams<String>
    ) : FlowCollector<UiState<DomainType>> {

        override suspend fun emit(value: UiState<DomainType>) {
            when (value) {
                is UiState.Success -> {
                    val data = value.data!!

                    val rawItems = toItems(data)
                    val items = processItems(rawItems)

                    // An empty first page is delivered too, so the list drops its old items.
                    run {
                        val total = getTotalCount(data)
                        val nextToken = getNextToken(data)

                        callback.onResult(
                            items,
                            null,
                            if (nextToken.isBlank()) null else nextToken
                        )
                    }
                    // One Success instance is shared by both state sources so observers of either
                    // see the first load finish.
                    val success = UiState.Success(Any())
                    initialStateSource.postValue(success)
                    afterStateSource.postValue(success)
                }

                is UiState.Error -> {
                    // The retry re-runs the whole initial load with the same params and callback.
                    retryAction = {
                        loadInitial(params, callback)
                    }
                    val error = UiState.Error(
                        Any(),
                        value.message,
                        value.errorCode
                    )
                    initialStateSource.postValue(error)
                    afterStateSource.postValue(error)
                }

                else -> {
                    val loading = UiState.Loading(Any())
                    initialStateSource.postValue(loading)
                    afterStateSource.postValue(loading)
                }
            }
        }
    }
}
