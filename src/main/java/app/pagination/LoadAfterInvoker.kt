/*
 * Reruns loadAfter on the source with the callback and params of the failed load.
 */
package app.pagination

import androidx.paging.PageKeyedDataSource

class LoadAfterInvoker(
	private val callback: PageKeyedDataSource.LoadCallback<Int, Any>,
	private val params: PageKeyedDataSource.LoadParams<Int>,
	private val source: ListPagingDataSource<*>
) : () -> Unit {

	override fun invoke() {
		source.loadAfter(params, callback)
	}
}
