/*
 * Serves menu pages to the generic list pager: each page request builds a FormsPagingSource and
 * returns its flow, and successful pages also push their filter into a state flow that
 * DiningViewModel follows.
 */
package app.dining.pagination

import app.menu.MenuPage
import app.menu.StringPair
import app.pagination.ListPagingDataSource
import feature.flags.UiState
import forms.data.FormsDataSources
import forms.data.FormsPagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach

class DiningDataSource(
    val repository: FormsDataSources,
    val filterId: Long?
) : ListPagingDataSource<MenuPage>() {
    /**
     * Starts as a pair of nulls; a page without a filter leaves the last published value in place.
     */
    val state = MutableStateFlow(StringPair(null, null))

    override fun mapToItems(data: MenuPage): List<*> = data.directory

    override fun getStartIndex(data: MenuPage): Int = data.totalCount

    override fun getTotalCount(data: MenuPage): Int = data.totalPages

    override fun fetchPage(pageNumber: Int, pageSize: Int): Flow<UiState<MenuPage>> {
        // A new source is built for every call, and the onEach step runs only while the returned
        // flow is collected, passing each emission through unchanged.
        return FormsPagingSource(
            repository,
            pageSize,
            filterId,
            pageNumber
        ).flow.onEach {
            // Publish the filter of a successful page only when it changed.
            if (it is UiState.Success) {
                it.data.filter?.let { newFilter ->
                    if (state.value != newFilter) {
                        state.value = newFilter
                    }
                }
            }
        }
    }
}
