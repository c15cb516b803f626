package app.pagination

import androidx.lifecycle.f1_2
import androidx.lifecycle.n0_2
import au.b_2
import bt.o0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import l1.j_2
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
abstract class TokenBaseListDataSource<ListItem, DomainType>() : j_2<String, ListItem>() {


    // Repeats the last failed load
    var retryAction: (() -> Any)? = null

    val job = b_2.i()
    val scope = f1_2.h(o0_2.b + job)

    val initialStateSource = n0_2<UiState<Any>>()
    val afterStateSource = n0_2<UiState<Any>>()

    val initialState: n0_2<UiState<Any>> = initialStateSource
    val afterState: n0_2<UiState<Any>> = afterStateSource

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
    final override fun c() {
        super.c()
        f1_2.j(scope)
    }

    /**
     * Called when more items are needed (scrolling down).
     * Fetches the next page using the token from params.key.
     */
    final override fun m(
        params: j_2.f_2<String>,
        callback: j_2.a_2<String, ListItem>
    ) {
        // Each append runs in its own coroutine because the callback API is not suspend-based;
        // overlapping calls are not serialized.
        scope.launch(o0_2.b) {

            fetchPage(
                pageSize = params.b,
                pageToken = params.a
            ).collect(LoadAfterCollector(callback, params))
        }
    }

    /**
     * Initial load.
     * First page always starts with empty token "".
     */
    final override fun o(
        params: j_2.e_2<String>,
        callback: j_2.c_2<String, ListItem>
    ) {
        // The initial load ignores the requested size in params and always asks for 20 items with
        // an empty token.
        scope.launch(o0_2.b) {
            fetchPage(
                pageSize = 20,
                pageToken = "" // First page always empty
            ).collect(LoadInitialCollector(callback, params))
        }
    }
    /**
     * Loading before the first page is a no-op, so the list only grows forward.
     */
    final override fun n(
        params: j_2.f_2<String>,
        callback: j_2.a_2<String, ListItem>
    ) {
        // Not used
    }

    /**
     * Collector for loading subsequent pages (append).
     */
    private inner class LoadAfterCollector(
        private val callback: j_2.a_2<String, ListItem>,
        private val params: j_2.f_2<String>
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
                    callback.a(
                        nextToken.takeIf { it.isNotBlank() },
                        items
                    )

                    // Append results are published on the initial state source, not on
                    // afterStateSource.
                    initialStateSource.i(
                        UiState.Success(Any())
                    )
                }

                is UiState.Error -> {

                    // 🔥 IMPORTANT: set retryAction ONLY on failure
                    retryAction = {
                        m(params, callback)
                    }

                    initialStateSource.i(
                        UiState.Error(
                            Any(),
                            value.message,
                            value.errorCode
                        )
                    )
                }

                else -> {

                    // Any state that is neither Success nor Error is treated as loading.
                    initialStateSource.i(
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
        private val callback: j_2.c_2<String, ListItem>,
        private val params: j_2.e_2<String>
    ) : FlowCollector<UiState<DomainType>> {

        override suspend fun emit(value: UiState<DomainType>) {
            when (value) {
                is UiState.Success -> {
                    val data = value.data!!

                    val rawItems = toItems(data)
                    val items = processItems(rawItems)

                    // When the first page has no items, the callback is never invoked, yet the
                    // state below still reports success.
                    if (items.isNotEmpty()) {
                        val total = getTotalCount(data)
                        val nextToken = getNextToken(data)

                        callback.a(
                            items,
                            total,
                            if (nextToken.isBlank()) null else nextToken
                        )
                    }
                    // One Success instance is shared by both state sources so observers of either
                    // see the first load finish.
                    val success = UiState.Success(Any())
                    initialStateSource.i(success)
                    afterStateSource.i(success)
                }

                is UiState.Error -> {
                    // The retry re-runs the whole initial load with the same params and callback.
                    retryAction = {
                        o(params, callback)
                    }
                    val error = UiState.Error(
                        Any(),
                        value.message,
                        value.errorCode
                    )
                    initialStateSource.i(error)
                    afterStateSource.i(error)
                }

                else -> {
                    val loading = UiState.Loading(Any())
                    initialStateSource.i(loading)
                    afterStateSource.i(loading)
                }
            }
        }
    }
}
