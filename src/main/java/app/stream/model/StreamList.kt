/*
 * One page of stream entries with paging tokens. The defaults describe an empty single page.
 */
package app.stream.model

data class StreamList(
    val streamList: List<StreamDomain> = emptyList(),
    val nextPageToken: String = "",
    val previousToken: String = "",
    val totalPages: Int = 1,
    val totalCount: Int = 0
)
