/*
 * Loads list pages for the Paging library by collecting a Flow of UiState from fetchPage on an IO
 * coroutine scope. loadInitial and loadAfter each launch a collection whose collector turns every
 * emitted state into callback results. The collector also posts a matching state to networkState,
 * and for the first page to refreshState as well. On an error it stores a retryAction that reruns
 * the same load with the same params and callback. invalidate cancels the scope, which stops
 * running loads and keeps new ones from starting.
 */
package app.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import feature.flags.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

abstract class ListPagingDataSource<DomainType> : PageKeyedDataSource<Int, Any>(), PagedSourceStates {
	// Repeats the last failed load, if any
	var retryAction: (() -> Any)? = null

	/**
	 * The factory cancels this job to stop all loads; as a SupervisorJob, one failing load does
	 * not cancel its siblings.
	 */
	val job = SupervisorJob()
	private val scope = CoroutineScope(Dispatchers.IO + job)

	private val networkStateSource = MutableLiveData<UiState<Any>>()
	private val refreshStateSource = MutableLiveData<UiState<Any>>()
	override val networkState: MutableLiveData<UiState<Any>> get() = networkStateSource
	override val refreshState: MutableLiveData<UiState<Any>> get() = refreshStateSource

	private inner class LoadInitialCollector(
		val callback: PageKeyedDataSource.LoadInitialCallback<Int, Any>,
		val params: PageKeyedDataSource.LoadInitialParams<Int>
	) : FlowCollector<UiState<DomainType>> {


		override suspend fun emit(value: UiState<DomainType>) {
			@Suppress("UNCHECKED_CAST")
			when (value) {
				is UiState.Success -> {
					// An empty first page is delivered too, so the list drops its old items.
					val data = mapToItems((value as UiState.Success<DomainType>).data) as List<Any>
					run {
						// Position is the start index from the data, and a next key of 2 is given
						// only if that index exceeds the first page size. For example, with
						// requestedLoadSize 30 the page size is 10, so index 11 gives key 2 and
						// index 5 gives no further pages.
						callback.onResult(
							data, getStartIndex((value as UiState.Success<DomainType>).data),
							if (getStartIndex((value as UiState.Success<DomainType>).data) > params.requestedLoadSize / 3) 2 else null
						)
					}
					UiState.Success(Any()).also {
						networkStateSource.postValue(it)
						refreshStateSource.postValue(it)
					}
				}
				is UiState.Error -> {
					// Retry reruns loadInitial with this same callback and params.
					retryAction = LoadInitialInvoker(
						callback,
						params,
						this@ListPagingDataSource
					)

					UiState.Error(Any(), value.message, value.errorCode).also {
						networkStateSource.postValue(it)
						refreshStateSource.postValue(it)
					}
				}
				else -> UiState.Loading(Any()).also {
					networkStateSource.postValue(it)
					refreshStateSource.postValue(it)
				}
			}
		}
	}

	private inner class LoadAfterCollector(
		val callback: PageKeyedDataSource.LoadCallback<Int, Any>,
		val params: PageKeyedDataSource.LoadParams<Int>
	) : FlowCollector<UiState<DomainType>> {
		@Suppress("UNCHECKED_CAST")
		override suspend fun emit(value: UiState<DomainType>) {
			when (value) {
				is UiState.Success -> {
					retryAction = null
					val data = mapToItems((value as UiState.Success<DomainType>).data) as List<Any>
					val nextKey = when {
						// A total of 5 means page 4 yields key 5 and page 5 yields null, which
						// ends loading.
						params.key + 1 <= getTotalCount((value as UiState.Success<DomainType>).data) -> params.key + 1
						else -> null
					}
					callback.onResult(data, nextKey)
					UiState.Success(Any()).also { networkStateSource.postValue(it) }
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
					).also { networkStateSource.postValue(it) }
				}
				else -> {
					UiState.Loading(Any()).also { networkStateSource.postValue(it) }
				}
			}
		}
	}

	abstract fun getStartIndex(data: DomainType): Int

	abstract fun mapToItems(data: DomainType): List<*>

	abstract fun fetchPage(key: Int, loadSize: Int): Flow<UiState<DomainType>>
	abstract fun getTotalCount(data: DomainType): Int

	override fun invalidate() {
		super.invalidate()
		// Stops any collection still running, so an invalidated source posts no further results.
		scope.cancel()
	}

	override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Any>) {
		scope.launch(Dispatchers.IO) {
			fetchPage(params.key, params.requestedLoadSize).collect(
				LoadAfterCollector(
					callback,
					params
				)
			)
		}
	}

	override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Any>) {
		// Earlier pages are never loaded
	}

	override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, Any>) {
		scope.launch(Dispatchers.IO) {
			// The first fetch always requests page 1 with a third of the requested size, using
			// integer division, so a requested size below 3 asks for 0 items.
			fetchPage(1, (params.requestedLoadSize / 3)).collect(
				LoadInitialCollector(
					callback,
					params
				)
			)
		}
	}
}
