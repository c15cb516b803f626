/*
 * Reruns loadInitial on the source with the callback and params of the failed first load.
 */
package app.pagination

import androidx.paging.PageKeyedDataSource

class LoadInitialInvoker(
	private val callback: PageKeyedDataSource.LoadInitialCallback<Int, Any>,
	private val params: PageKeyedDataSource.LoadInitialParams<Int>,
	private val source: ListPagingDataSource<*>
) : () -> Unit {
	override fun invoke() {
		source.loadInitial(params, callback)
	}
}
