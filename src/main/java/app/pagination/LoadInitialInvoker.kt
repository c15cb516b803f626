package app.pagination

import l1.j_2

/**
 * Stored as a retry action so a failed initial load can be re-run unchanged.
 */
class LoadInitialInvoker<ListItem : Any>(
	private val callback: j_2.c_2<Int, ListItem>,
	private val params: j_2.e_2<Int>,
	private val source: ListPagingDataSource<ListItem, *>
) : () -> Unit {
	override fun invoke() {
		source.o(params, callback)
	}
}
