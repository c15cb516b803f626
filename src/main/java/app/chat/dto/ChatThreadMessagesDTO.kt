package app.chat.dto

import app.remote.dto.RoomsMetaResponse

/**
 * The page tokens and page info accept both snake_case and camelCase keys. The messages field has
 * no default.
 */
data class ChatThreadMessagesDTO(
    @ep.c_2("messages") var messages: List<MessageDTO>,
    @ep.c_2("next_page_token", alternate = ["nextPageToken"]) var nextPageToken: String? = null,
    @ep.c_2("previous_page_token", alternate = ["previousPageToken"]) var previousPageToken: String? = null,
    @ep.c_2("page_info", alternate = ["pageInfo"]) var meta: RoomsMetaResponse? = null,
    @ep.c_2("participants") var participants: List<ParticipantDTO>? = null
)
