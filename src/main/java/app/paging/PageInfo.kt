package app.paging

import jallevel.dto.ThreadsMeta

/**
 * The totals of the list a response page belongs to: its count of pages, and its count of items
 * (the athletics source compares the latter with the page size to ask for page 2).
 */
data class PageInfo(val page: Int, val pageSize: Int)

/**
 * Without page info the list is one page; without a total, a full page means one more may follow,
 * and the items are estimated from the pages.
 */
fun ThreadsMeta?.toPageInfo(itemCount: Int, pageSize: Int): PageInfo {
    /**
     * Example: page 3, no totals and pageSize 10. Ten items give 4 pages and 40 items; seven items
     * give 3 pages and 30 items. With pageSize 0 any page counts as full.
     */
    val page = this?.page ?: 1
    val pages = this?.totalPages ?: if (itemCount >= pageSize) page + 1 else page
    return PageInfo(pages, this?.totalItems ?: if (pages > 1) pages * pageSize else itemCount)
}
