package app.pagination

import androidx.lifecycle.f1_2
import androidx.lifecycle.n0_2
import bt.o0_2
import feature.flags.UiState
import l1.j_2

/**
 * Append-only pager keyed by page number; initial loads fetch page 1 with a third of the requested
 * size.
 */
abstract class ListPagingDataSource<ListItem : Any, DomainType> : j_2<Int, ListItem>() {
	// Repeats the last failed load, if any
	var retryAction: (() -> Any)? = null

	/**
	 * Parent job of the scope, so cancelling it stops every load this source started.
	 */
	val job = au.b_2.i()
	private val scope = f1_2.h(o0_2.b + job)

	private val networkStateSource = n0_2<UiState<Any>>()
	private val refreshStateSource = n0_2<UiState<Any>>()
	val networkState: n0_2<UiState<Any>> get() = networkStateSource
	val refreshState: n0_2<UiState<Any>> get() = refreshStateSource

	private inner class LoadInitialCollector(
		val callback: j_2.c_2<Int, ListItem>,
		val params: j_2.e_2<Int>
	) : et.d_2<UiState<DomainType>> {


		override suspend fun a(value: UiState<DomainType>) {
			@Suppress("UNCHECKED_CAST")
			when (value) {
				is UiState.Success -> {
					// An empty first page still reports success, but the callback is not invoked.
					val data = mapToItems((value as UiState.Success<DomainType>).data)
					if (data.isNotEmpty()) {
						callback.a(
							data, getStartIndex((value as UiState.Success<DomainType>).data),
							if (getStartIndex((value as UiState.Success<DomainType>).data) > params.a / 3) 2 else null
						)
					}
					// Both states get the same success instance, so network and refresh observers
					// agree.
					UiState.Success(Any()).also {
						networkStateSource.i(it)
						refreshStateSource.i(it)
					}
				}
				is UiState.Error -> {
					// Retrying re-runs the whole initial load with the original callback and
					// params.
					retryAction = LoadInitialInvoker(
						callback,
						params,
						this@ListPagingDataSource
					)

					UiState.Error(Any(), value.message, value.errorCode).also {
						networkStateSource.i(it)
						refreshStateSource.i(it)
					}
				}
				else -> UiState.Loading(Any()).also {
					networkStateSource.i(it)
					refreshStateSource.i(it)
				}
			}
		}
	}

	private inner class LoadAfterCollector(
		val callback: j_2.a_2<Int, ListItem>,
		val params: j_2.f_2<Int>
	) : et.d_2<UiState<DomainType>> {
		@Suppress("UNCHECKED_CAST")
		override suspend fun a(value: UiState<DomainType>) {
			when (value) {
				is UiState.Success -> {
					// A successful page clears any pending retry so an older failure is not
					// replayed.
					retryAction = null
					val data = mapToItems((value as UiState.Success<DomainType>).data)
					// Next key is the page after this one while it does not pass the total; page 5
					// of total 5 gives null and paging stops.
					val nextKey = when {
						params.a + 1 <= getTotalCount((value as UiState.Success<DomainType>).data) -> params.a + 1
						else -> null
					}
					callback.a(nextKey, data)
					UiState.Success(Any()).also { networkStateSource.i(it) }
				}
				is UiState.Error -> {
					retryAction = LoadAfterInvoker(
						callback,
						params,
						this@ListPagingDataSource
					)
					UiState.Error(
						Any(),
						value.message,
						value.errorCode
					).also { networkStateSource.i(it) }
				}
				else -> {
					// Append progress only touches network state; refresh state stays as the
					// initial load left it.
					UiState.Loading(Any()).also { networkStateSource.i(it) }
				}
			}
		}
	}

	abstract fun getStartIndex(data: DomainType): Int

	abstract fun mapToItems(data: DomainType): List<ListItem>

	abstract fun fetchPage(key: Int, loadSize: Int): et.c_2<UiState<DomainType>>
	abstract fun getTotalCount(data: DomainType): Int

	override fun c() {
		super.c()
		// The scope is cancelled after the superclass handling, so loads still in flight stop with
		// this source.
		f1_2.j(scope)
	}

	override fun m(params: j_2.f_2<Int>, callback: j_2.a_2<Int, ListItem>) {
		kl.b_2.F(scope, o0_2.b) {
			fetchPage(params.a, params.b).b(
				LoadAfterCollector(
					callback,
					params
				)
			)
		}
	}

	override fun n(params: j_2.f_2<Int>, callback: j_2.a_2<Int, ListItem>) {
		// Earlier pages are never loaded
	}

	override fun o(params: j_2.e_2<Int>, callback: j_2.c_2<Int, ListItem>) {
		kl.b_2.F(scope, o0_2.b) {
			// Initial fetch always starts at page 1, regardless of any requested key.
			fetchPage(1, (params.a / 3)).b(
				LoadInitialCollector(
					callback,
					params
				)
			)
		}
	}
}
