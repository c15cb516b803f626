/*
 * Body for creating a chat thread: class id and participant user ids, the latter read from
 * camelCase or snake_case.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

data class CreateChatThreadRequestBodyDTO(
    @SerializedName("classId") val classId: String,
    @SerializedName("participantUserIds", alternate = ["participant_user_ids"]) val participantIds: List<String>
)
