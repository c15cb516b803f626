/*
 * Holds one page of chat threads, with tokens for the neighbouring pages and overall totals.
 */
package chat.threads.model

data class ChatList(

    val chatThreads: List<ChatThread> = emptyList(),

    val nextPageToken: String = "",

    val previousPageToken: String = "",

    val totalCount: Int = 0,

    val totalPages: Int = 0,
)
