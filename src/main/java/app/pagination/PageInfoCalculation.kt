package app.pagination

import app.remote.dto.LinksContainer

/**
 * The page totals of a response page: (total pages, total items). The total pages come from the
 * page_no of the last link, or, without it, a full page counts one more page; the total items
 * are estimated from the pages when there are more than one.
 */
fun calculatePageInfo(meta: LinksContainer?, itemCount: Int, pageSize: Int): Pair<Int, Int> {
    // Only the digits after page_no= in the last link count; a link without them falls back to the
    // estimate.
    val lastPage = meta?.getLinks()?.getLast()
        ?.let { Regex("[?&]page_no=(\\d+)").find(it)?.groupValues?.get(1)?.toIntOrNull() }
    // Example: with no last link and pageSize 20, 20 items give 2 pages and 40 items, while 15
    // items give 1 page and 15 items. A pageSize of 0 always gives 1 page.
    val totalPages = lastPage ?: if (itemCount >= pageSize && pageSize > 0) 2 else 1
    val totalCount = if (totalPages > 1) totalPages * pageSize else itemCount
    return totalPages to totalCount
}
