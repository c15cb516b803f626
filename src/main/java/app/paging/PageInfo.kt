package app.paging

import jallevel.dto.ThreadsMeta

/** The page a response holds and the count of pages the list has. */
data class PageInfo(val page: Int, val pageSize: Int)

/**
 * Without page info the response is page 1; without a total, a full page means one more may follow.
 */
fun ThreadsMeta?.toPageInfo(itemCount: Int, pageSize: Int): PageInfo {
    val page = this?.page ?: 1
    return PageInfo(page, this?.totalPages ?: if (itemCount >= pageSize) page + 1 else page)
}
