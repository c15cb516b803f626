/*
 * Holds one page of chat threads that Gson reads from JSON, with tokens for the next and previous
 * pages and a page-info object. Each key is accepted in snake_case or camelCase, and any key
 * missing from the payload leaves its property null.
 */
package chat.model

import com.google.gson.annotations.SerializedName
import app.remote.dto.RoomsMetaResponse

class ChatThreadsResponse {
    @SerializedName(value = "chat_threads", alternate = ["chatThreads"])
    var chatThreads: List<ChatThreadDTO>? = null
        private set

    @SerializedName(value = "next_page_token", alternate = ["nextPageToken"])
    var nextPageToken: String? = null
        private set

    @SerializedName(value = "previous_page_token", alternate = ["previousPageToken"])
    var previousPageToken: String? = null
        private set

    @SerializedName(value = "page_info", alternate = ["pageInfo"])
    var pageInfo: RoomsMetaResponse? = null
        private set
}
