package app.staff

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import app.directory.ContactDirectory
import app.directory2.DirectoryRepository
import app.pagination.ListDataSourceFactory
import app.pagination.PagedSourceStates
import com.branelor.media.staff.ui.model.StaffMemberUI

/**
 * Builds the staff list's data sources from the current filter and search query; a change takes
 * effect on the next source, after invalidate().
 */
class StaffDataSourceFactory(private val repository: DirectoryRepository) :
    DataSource.Factory<Int, StaffMemberUI>() {

    var filterId: Long? = null
    var staffSearchQuery: String? = null

    /** The selected filter is the filter the sources use. */
    var selectedId: Long?
        get() = filterId
        set(value) { filterId = value }

    private val sources = object : ListDataSourceFactory<ContactDirectory>() {
        // filterId and staffSearchQuery are read only here, at creation, so each source keeps the
        // values it was built with.
        override fun createListDataSource() = StaffDataSource(repository, filterId, staffSearchQuery)
    }

    /**
     * Read through on every access, so callers always get the inner factory's LiveData.
     */
    val sourceLiveData: LiveData<PagedSourceStates> get() = sources.sourceLiveData

    // The sources hand out StaffMemberUI items typed as Any.
    @Suppress("UNCHECKED_CAST")
    override fun create(): DataSource<Int, StaffMemberUI> = sources.create() as DataSource<Int, StaffMemberUI>

    fun invalidate() = sources.invalidate()
    fun refresh() = sources.refresh()
    fun retry() = sources.retry()
    fun clearCoroutineJobs() = sources.clearCoroutineJobs()
}
