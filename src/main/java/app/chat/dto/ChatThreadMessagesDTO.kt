/*
 * One page of a chat thread's messages as parsed by Gson, with tokens for the next and previous
 * page, page info mapped to meta, and an optional participant list. Tokens and page info accept
 * snake_case or camelCase keys, and every field is var, so it can be reassigned after parsing.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName
import app.remote.dto.RoomsMetaResponse

data class ChatThreadMessagesDTO(
    @SerializedName("messages") var messages: List<MessageDTO>,
    @SerializedName("next_page_token", alternate = ["nextPageToken"]) var nextPageToken: String? = null,
    @SerializedName("previous_page_token", alternate = ["previousPageToken"]) var previousPageToken: String? = null,
    @SerializedName("page_info", alternate = ["pageInfo"]) var meta: RoomsMetaResponse? = null,
    @SerializedName("participants") var participants: List<ParticipantDTO>? = null
)
