package app.paging

import app.remote.dto.LinksContainer

/** The page a response holds and the last page of the list. */
data class PaginationInfo(val currentPage: Int, val lastPage: Int)

/**
 * The last page is read from the page_no of the response's last link; without it, a page with
 * items means one more may follow.
 */
fun calculatePagination(meta: LinksContainer?, itemCount: Int, page: Int): PaginationInfo {
    val lastPage = meta?.getLinks()?.getLast()
        ?.let { Regex("[?&]page_no=(\\d+)").find(it)?.groupValues?.get(1)?.toIntOrNull() }
    return PaginationInfo(page, lastPage ?: if (itemCount > 0) page + 1 else page)
}
