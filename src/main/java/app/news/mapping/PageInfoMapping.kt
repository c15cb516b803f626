package app.news.mapping

import app.remote.dto.LinksContainer

/** The page a mapped response fills: its index and how many items it holds. */
data class MappedPageInfo(val pageIndex: Int, val pageSize: Int)

/**
 * The page info of a response page: the requested index and the number of items mapped. The
 * response's links carry no page numbers, so they are not read.
 */
fun createPageInfo(meta: LinksContainer?, itemCount: Int, pageIndex: Int): MappedPageInfo =
    MappedPageInfo(pageIndex, itemCount)
