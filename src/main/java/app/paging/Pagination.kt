package app.paging

import app.remote.dto.LinksContainer

/**
 * The size of the list a response page belongs to, as far as it is known, and its last page: the
 * news source reads the first as the count it compares with the page size to ask for page 2.
 */
data class PaginationInfo(val currentPage: Int, val lastPage: Int)

/**
 * The last page is read from the page_no of the response's last link; without it, a full page
 * means one more may follow. With more than one page the list holds more than [pageSize] items.
 */
fun calculatePagination(meta: LinksContainer?, itemCount: Int, pageSize: Int): PaginationInfo {
    /**
     * Example: a last link ending in page_no=5 with pageSize 20 gives (100, 5). With no link, 20
     * items of 20 give (40, 2) and 12 items give (12, 1). The first field holds an item count, not
     * a page.
     */
    val lastPage = meta?.getLinks()?.getLast()
        ?.let { Regex("[?&]page_no=(\\d+)").find(it)?.groupValues?.get(1)?.toIntOrNull() }
        ?: if (itemCount >= pageSize && pageSize > 0) 2 else 1
    return PaginationInfo(if (lastPage > 1) lastPage * pageSize else itemCount, lastPage)
}
