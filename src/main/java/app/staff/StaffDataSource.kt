package app.staff

import app.directory.ContactDirectory
import app.directory2.DirectoryPageLoader
import app.directory2.DirectoryRepository
import app.directory2.DirectorySearchLoader
import app.pagination.ListPagingDataSource
import com.branelor.media.staff.ui.model.StaffMemberUI
import feature.flags.UiState
import kotlinx.coroutines.flow.Flow

/**
 * Pages of the staff directory: a search when a query is set (the search is not paged), else the
 * directory page by page, both narrowed to the filter when one is set.
 */
class StaffDataSource(
    private val repository: DirectoryRepository,
    private val filterId: Long?,
    private val searchQuery: String?
) : ListPagingDataSource<ContactDirectory>() {

    // The loaders build the page with the requested size as its index and the item count as its size.
    private fun isFullPage(data: ContactDirectory) = searchQuery == null && data.pageSize >= data.pageIndex

    /**
     * Example: 20 requested and 20 returned is a full page, so both counts are Int.MAX_VALUE. 12
     * returned, or any search result, gives 0.
     */
    override fun getStartIndex(data: ContactDirectory): Int = if (isFullPage(data)) Int.MAX_VALUE else 0

    /**
     * Kept in step with getStartIndex: both depend only on isFullPage.
     */
    override fun getTotalCount(data: ContactDirectory): Int = if (isFullPage(data)) Int.MAX_VALUE else 0

    /**
     * One row per contact, in the directory's order; an empty directory gives an empty page.
     */
    override fun mapToItems(data: ContactDirectory): List<*> = data.directory.map {
        StaffMemberUI(
            id = it.id, fullName = it.fullName, first = it.first, last = it.last, title = it.title,
            department = it.department, email = it.email, phoneNumber = it.phoneNumber, link = it.link,
            avatar = it.avatar, filterColor = it.filterColor
        )
    }

    /**
     * Only the directory loader receives key. A search always asks for loadSize results, whatever
     * page is requested.
     */
    override fun fetchPage(key: Int, loadSize: Int): Flow<UiState<ContactDirectory>> =
        if (searchQuery != null) DirectorySearchLoader(repository, loadSize, filterId, searchQuery).flow
        else DirectoryPageLoader(repository, loadSize, filterId, key).flow
}
