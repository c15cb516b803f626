/*
 * Models one chat message as Gson reads it from JSON, including its thread, author, attachments,
 * read receipts and flag state. Every field is nullable, so a response that omits a key leaves
 * that field at its initializer instead of failing. equals, hashCode and toString cover all twelve
 * fields, so two messages are equal only when every nested object, list and string matches.
 */
package app.chat.dto

import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO
import com.google.gson.annotations.SerializedName

class MessageDTO {
    /**
     * Read from either "delivery_id" or "deliveryId" and written as "delivery_id"; each field with
     * alternates below splits its names the same way.
     */
    @SerializedName(value = "delivery_id", alternate = ["deliveryId"])
    val deliveryId: String? = null

    @SerializedName("id")
    val id: String? = null

    @SerializedName("association")
    val association: AssociationDTO? = null

    @SerializedName("attachments")
    val attachments: List<AttachmentDTO>? = null

    @SerializedName(value = "chat_thread_id", alternate = ["chatThreadId"])
    val chatThreadId: String? = null

    @SerializedName("content")
    val content: String? = null

    @SerializedName(value = "created_at", alternate = ["createdAt"])
    val createdAt: String? = null

    @SerializedName(value = "created_by", alternate = ["createdBy"])
    val createdBy: ParticipantDTO? = null

    @SerializedName(value = "read_receipts", alternate = ["readReceipts"])
    val readReceipts: List<ReadReceiptDTO>? = null

    /**
     * The class has a no-argument constructor, so when "flagged" is absent Gson leaves the initial
     * false; an explicit JSON null still sets it to null.
     */
    @SerializedName("flagged")
    val flagged: Boolean? = false

    @SerializedName(value = "flag_details", alternate = ["flagDetails"])
    val flagDetails: FlagDetailsDTO? = null

    /**
     * Only the camelCase key is recognized here; Gson skips unknown keys, so a snake_case
     * "message_type" leaves this null.
     */
    @SerializedName("messageType")
    val messageType: String? = null

    /**
     * Nested DTOs and lists are compared with their own equals, so list order matters: receipts
     * [A, B] differ from [B, A].
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageDTO) return false

        if (deliveryId != other.deliveryId) return false
        if (id != other.id) return false
        if (association != other.association) return false
        if (attachments != other.attachments) return false
        if (chatThreadId != other.chatThreadId) return false
        if (content != other.content) return false
        if (createdAt != other.createdAt) return false
        if (createdBy != other.createdBy) return false
        if (readReceipts != other.readReceipts) return false
        if (flagged != other.flagged) return false
        if (flagDetails != other.flagDetails) return false
        if (messageType != other.messageType) return false

        return true
    }

    /**
     * Each null field contributes 0, and fields are folded in declaration order as result =
     * 31*result + h, so swapping the values of two fields changes the hash.
     */
    override fun hashCode(): Int {
        var result = deliveryId?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (association?.hashCode() ?: 0)
        result = 31 * result + (attachments?.hashCode() ?: 0)
        result = 31 * result + (chatThreadId?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (createdBy?.hashCode() ?: 0)
        result = 31 * result + (readReceipts?.hashCode() ?: 0)
        result = 31 * result + (flagged?.hashCode() ?: 0)
        result = 31 * result + (flagDetails?.hashCode() ?: 0)
        result = 31 * result + (messageType?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels the flagged field "isFlagged" in the output, so a search through logged text must use
     * that label and not the property name.
     */
    override fun toString(): String {
        return "MessageDTO(" +
                "deliveryId=$deliveryId, " +
                "id=$id, " +
                "association=$association, " +
                "attachments=$attachments, " +
                "chatThreadId=$chatThreadId, " +
                "content=$content, " +
                "createdAt=$createdAt, " +
                "createdBy=$createdBy, " +
                "readReceipts=$readReceipts, " +
                "isFlagged=$flagged, " +
                "flagDetails=$flagDetails, " +
                "messageType=$messageType" +
                ")"
    }
}
