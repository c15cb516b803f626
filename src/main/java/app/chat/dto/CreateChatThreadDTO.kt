package app.chat.dto

/**
 * Every field is required, so a thread request must always carry an association and a delivery id.
 */
data class CreateChatThreadDTO(
    @ep.c_2("chat_thread_id") val chatThreadId: String,
    @ep.c_2("attachment_ids") val attachmentsIds: ArrayList<String>,
    @ep.c_2("content") val content: String,
    @ep.c_2("association") val chatThreadAssociationDTO: ChatThreadAssociationDTO,
    @ep.c_2("delivery_id") val deliveryId: String
)
