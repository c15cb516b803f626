package app.pagination

import l1.j_2

/**
 * Stored as a retry action so a failed append can be re-run with the same params and callback.
 */
class LoadAfterInvoker<ListItem : Any>(
	private val callback: j_2.a_2<Int, ListItem>,
	private val params: j_2.f_2<Int>,
	private val source: ListPagingDataSource<ListItem, *>
) : () -> Unit {

	override fun invoke() {
		source.m(params, callback)
	}
}
