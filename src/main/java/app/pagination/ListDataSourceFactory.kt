/*
 * Builds the paging data source that Paging asks for and keeps the latest one, so callers can
 * retry, invalidate or cancel it. Kind 0 builds a ListPagingDataSource through
 * createListDataSource, and any other kind builds a TokenBaseListDataSource through
 * createSecondaryDataSource. Each new source is posted to mutableLiveData, so observers can read
 * its network and refresh states. retry, invalidate and cancelJobs act only on the source from the
 * last create call. They do nothing before the first one, or if the stored source is not the type
 * their kind expects.
 */
package app.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource

abstract class ListDataSourceFactory<T>(
    private val kind: Int = 0
) : DataSource.Factory<Int, Any>() {
    /**
     * Last source returned by create; each create call overwrites it.
     */
    var dataSource: PageKeyedDataSource<*, *>? = null
    val mutableLiveData = MutableLiveData<PagedSourceStates>()
    val liveData: MutableLiveData<PagedSourceStates>
        get() = mutableLiveData

    override fun create(): DataSource<Int, Any> {
        return when (kind) {
            0 -> {
                val laim = createListDataSource()
                dataSource = laim
                // postValue hands the value to the main thread, so observers may receive the new
                // source after create has returned.
                mutableLiveData.postValue(laim)
                laim
            }
            else -> {
                // Token keys are strings; the Int key type is only nominal for this kind.
                @Suppress("UNCHECKED_CAST")
                val or = createSecondaryDataSource() as DataSource<Int, Any>
                dataSource = or as PageKeyedDataSource<*, *>
                mutableLiveData.postValue(or as PagedSourceStates)
                or
            }
        }
    }

    /**
     * Subclasses override the builder for their kind; the default throws IllegalStateException
     * naming the kind.
     */
    open fun createListDataSource(): ListPagingDataSource<*> = error("kind $kind")
    open fun createSecondaryDataSource(): TokenBaseListDataSource<*, *> = error("kind $kind")

    fun retry() {
        when (kind) {
            0 -> {
                val dataSource = dataSource as? ListPagingDataSource<*>
                dataSource?.let {
                    val retry = dataSource.retryAction
                    // Cleared before invoking, so a load that fails again can store a fresh action
                    // without the old one being reused.
                    dataSource.retryAction = null
                    retry?.invoke()
                }
            }
            else -> {
                val dataSource = dataSource as? TokenBaseListDataSource<*, *>
                dataSource?.let {
                    val retry = dataSource.retryAction
                    dataSource.retryAction = null
                    retry?.invoke()
                } ?: Unit
            }
        }
    }

    fun invalidate() {
        when (kind) {
            0 -> {
                val dataSource = dataSource as? ListPagingDataSource<*>
                dataSource?.invalidate()
            }
            else -> {
                val dataSource = dataSource as? TokenBaseListDataSource<*, *>
                dataSource?.invalidate()
            }
        }
    }

    fun cancelJobs() {
        when (kind) {
            0 -> {
                val dataSource = dataSource as? ListPagingDataSource<*>
                dataSource?.let {
                    // Cancelling the source's job stops every coroutine launched in its scope.
                    it.job.cancel(null)
                }
            }
            else -> {
                val dataSource = dataSource as? TokenBaseListDataSource<*, *>
                dataSource?.let {
                    it.job.cancel(null)
                }
            }
        }
    }

    // Names the view models use for the same actions.
    val sourceLiveData: MutableLiveData<PagedSourceStates>
        get() = mutableLiveData

    fun refresh() = invalidate()

    fun clearCoroutineJobs() = cancelJobs()
}
