/*
 * Describes one chat thread as Gson reads it from JSON. Each property has a @SerializedName key,
 * and most also accept a camelCase alternate, so snake_case and camelCase payloads fill the same
 * field. Every property is nullable with a private setter; nothing in the class assigns them, so
 * only Gson, which writes fields reflectively, fills them and callers can only read. equals,
 * hashCode and toString cover all twelve properties.
 */
package chat.model

import app.chat.dto.MessageDTO
import app.chat.dto.ParticipantDTO
import com.google.gson.annotations.SerializedName

class ChatThreadDTO {
    /**
     * Only the single key id is accepted; a payload without it leaves the property null.
     */
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName(value = "class_id", alternate = ["classId"])
    var classId: String? = null
        private set

    @SerializedName("channel")
    var channel: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    /**
     * A Boolean flag kept apart from the numeric unreadMessagesCount below; either one can be null
     * on its own.
     */
    @SerializedName(value = "unread_messages", alternate = ["unreadMessages"])
    var unreadMessages: Boolean? = null
        private set

    @SerializedName("participants")
    var participants: List<ParticipantDTO>? = null
        private set

    /**
     * Typed as String, unlike the Int counts, so callers must parse it before doing any
     * arithmetic.
     */
    @SerializedName(value = "attachment_count", alternate = ["attachmentCount"])
    var attachmentCount: String? = null
        private set

    @SerializedName(value = "last_message_sent", alternate = ["lastMessageSent"])
    var lastMessageSent: MessageDTO? = null
        private set

    @SerializedName(value = "term_id", alternate = ["termId"])
    var termId: String? = null
        private set

    @SerializedName(value = "unread_messages_count", alternate = ["unreadMessagesCount"])
    var unreadMessagesCount: Int? = null
        private set

    @SerializedName(value = "flagged_message_count", alternate = ["flaggedMessageCount"])
    var flaggedMessageCount: Int? = null
        private set

    /**
     * Only the camelCase key is mapped, so a payload that uses a snake_case key leaves this null.
     */
    @SerializedName("totalParticipantsCount")
    var totalParticipantsCount: Int? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatThreadDTO) return false

        if (id != other.id) return false
        if (classId != other.classId) return false
        if (channel != other.channel) return false
        if (title != other.title) return false
        if (unreadMessages != other.unreadMessages) return false
        // List equality compares element by element, so this result depends on how ParticipantDTO
        // defines equals.
        if (participants != other.participants) return false
        if (attachmentCount != other.attachmentCount) return false
        if (lastMessageSent != other.lastMessageSent) return false
        if (termId != other.termId) return false
        if (unreadMessagesCount != other.unreadMessagesCount) return false
        if (flaggedMessageCount != other.flaggedMessageCount) return false
        if (totalParticipantsCount != other.totalParticipantsCount) return false

        return true
    }

    /**
     * Combines the same twelve fields as equals, using 0 for each null; a DTO with every property
     * null hashes to 0, since each step is 31 * 0 + 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (classId?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (unreadMessages?.hashCode() ?: 0)
        result = 31 * result + (participants?.hashCode() ?: 0)
        result = 31 * result + (attachmentCount?.hashCode() ?: 0)
        result = 31 * result + (lastMessageSent?.hashCode() ?: 0)
        result = 31 * result + (termId?.hashCode() ?: 0)
        result = 31 * result + (unreadMessagesCount?.hashCode() ?: 0)
        result = 31 * result + (flaggedMessageCount?.hashCode() ?: 0)
        result = 31 * result + (totalParticipantsCount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatThreadDTO(id=$id, classId=$classId, channel=$channel, title=$title, unreadMessages=$unreadMessages, participants=$participants, attachmentCount=$attachmentCount, lastMessageSent=$lastMessageSent, termId=$termId, unreadMessagesCount=$unreadMessagesCount, flaggedMessageCount=$flaggedMessageCount, totalParticipantsCount=$totalParticipantsCount)"
    }


}
