/*
 * Holds a translation result, the message id and its translated content, read from "message_id"
 * and "content". Setters are private, so after Gson fills the fields by reflection outside code
 * can read them but not change them.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

class TranslateMessageResponseDTO {
    @SerializedName("message_id")
    var messageId: String? = null
        private set

    @SerializedName("content")
    var content: String? = null
        private set

    override fun toString(): String {
        return "TranslateMessageResponseDTO(messageId=$messageId, content=$content)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TranslateMessageResponseDTO) return false

        if (messageId != other.messageId) return false
        if (content != other.content) return false

        return true
    }

    /**
     * Both properties are nullable; Kotlin's hashCode extension on a nullable receiver returns 0
     * for null, so a response with both keys missing hashes to 0.
     */
    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }


}
