package app.pagination

import androidx.lifecycle.n0_2
import l1.g_2
import l1.j_2

/**
 * Kind 0 builds a ListPagingDataSource; any other value builds a TokenBaseListDataSource.
 */
abstract class ListDataSourceFactory(
    private val kind: Int
) : g_2.a_2<Int, Any>() {
    var dataSource: j_2<*, *>? = null
    val mutableLiveData = n0_2<g_2<Int, Any>>()
    val liveData: n0_2<g_2<Int, Any>>
        get() = mutableLiveData

    override fun a(): g_2<Int, Any> {
        return when (kind) {
            0 -> {
                val laim = createListDataSource()
                // Remembered so retry, invalidate and cancelJobs act on the newest source.
                dataSource = laim
                // Published so observers can reach each newly created source.
                mutableLiveData.i(laim)
                laim
            }
            else -> {
                val or = createSecondaryDataSource()
                dataSource = or
                mutableLiveData.i(or)
                or
            }
        }
    }

    abstract fun createListDataSource(): ListPagingDataSource<Any, Any>
    abstract fun createSecondaryDataSource(): TokenBaseListDataSource<Any, Any>

    fun retry() {
        when (kind) {
            0 -> {
                // A safe cast yields null if the stored source is not of this kind, making the
                // call a no-op.
                val dataSource = dataSource as? ListPagingDataSource<*, *>
                dataSource?.let {
                    val retry = dataSource.retryAction
                    // Cleared before invoking so a retry that fails again can set a fresh action
                    // without it being overwritten.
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
                val dataSource = dataSource as? ListPagingDataSource<*, *>
                dataSource?.c()
            }
            else -> {
                val dataSource = dataSource as? TokenBaseListDataSource<*, *>
                dataSource?.c()
            }
        }
    }

    fun cancelJobs() {
        when (kind) {
            0 -> {
                val dataSource = dataSource as? ListPagingDataSource<*, *>
                dataSource?.let {
                    // Cancels the source's parent job, stopping its running loads without
                    // invalidating it.
                    it.job.d(null)
                }
            }
            else -> {
                val dataSource = dataSource as? TokenBaseListDataSource<*, *>
                dataSource?.let {
                    it.job.d(null)
                }
            }
        }
    }
}
