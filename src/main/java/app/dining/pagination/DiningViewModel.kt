/*
 * Creates a DiningDataSource for each pager refresh and exposes the filter state of whichever data
 * source is newest.
 */
package app.dining.pagination

import app.menu.MenuPage
import app.pagination.ListDataSourceFactory
import app.pagination.ListPagingDataSource
import forms.data.FormsDataSources
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest

class DiningViewModel(
    val repository: FormsDataSources
) : ListDataSourceFactory<MenuPage>() {
    val state = MutableStateFlow<DiningDataSource?>(null)

    // Follows the filter state of the most recently created data source.
    val pagingData = state.flatMapLatest { it!!.state }

    /**
     * Read only when a data source is created, so changing it affects the next data source, not
     * the current one.
     */
    var filterId: Long? = null

    /**
     * Publishing the new source swaps pagingData over to its filter flow.
     */
    override fun createListDataSource(): ListPagingDataSource<MenuPage> {
        val dataSource = DiningDataSource(repository, filterId)
        state.value = dataSource
        return dataSource
    }
}
