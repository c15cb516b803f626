package app.pagination

import androidx.paging.PageKeyedDataSource

/**
 * Stored as a retry action so a failed append can be re-run with the same params and callback.
 */
class LoadAfterInvoker<ListItem : Any>(
	private val callback: PageKeyedDataSource.LoadCallback<Int, ListItem>,
	private val params: PageKeyedDataSource.LoadParams<Int>,
	private val source: ListPagingDataSource<ListItem, *>
) : () -> Unit {

	override fun invoke() {
		source.loadAfter(params, callback)
	}
}
