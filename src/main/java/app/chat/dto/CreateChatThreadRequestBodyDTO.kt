package app.chat.dto

/**
 * Participants can be read from either key spelling, while classId has only one.
 */
data class CreateChatThreadRequestBodyDTO(
    @ep.c_2("classId") val classId: String,
    @ep.c_2("participantUserIds", alternate = ["participant_user_ids"]) val participantIds: List<String>
)
