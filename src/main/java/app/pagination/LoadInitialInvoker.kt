package app.pagination

import androidx.paging.PageKeyedDataSource

/**
 * Stored as a retry action so a failed initial load can be re-run unchanged.
 */
class LoadInitialInvoker<ListItem : Any>(
	private val callback: PageKeyedDataSource.LoadInitialCallback<Int, ListItem>,
	private val params: PageKeyedDataSource.LoadInitialParams<Int>,
	private val source: ListPagingDataSource<ListItem, *>
) : () -> Unit {
	override fun invoke() {
		source.loadInitial(params, callback)
	}
}
