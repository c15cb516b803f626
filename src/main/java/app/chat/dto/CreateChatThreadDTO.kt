/*
 * Request body for posting in a chat thread: thread id, attachment ids, content text, association
 * and delivery id, all required and written under snake_case keys.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

data class CreateChatThreadDTO(
    @SerializedName("chat_thread_id") val chatThreadId: String,
    @SerializedName("attachment_ids") val attachmentsIds: ArrayList<String>,
    @SerializedName("content") val content: String,
    @SerializedName("association") val chatThreadAssociationDTO: ChatThreadAssociationDTO,
    @SerializedName("delivery_id") val deliveryId: String
)
