/*
 * Converts chat data between the domain models used for storage and sending and the UI models of
 * the thread screen. On the way to the UI, toParticipantTypeResId turns a participant type string
 * into a string resource id, and toMessage turns that id back into a type string, so a round trip
 * can change the value. toMessageUI builds each attachment with toAttachmentUIWithDate and the
 * sender with toRecipientUI. The object holds no state.
 */
package app.messages.thread

import app.attachments.model.AttachmentUiModel
import contacts.Participant as ParticipantUI
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.chat.message_thread.provider.domain.models.MessageAttachment
import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO
import com.branelor.chat.message_thread.provider.repository.remote.models.Reporter
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import chat.threads.model.ChatParticipant
import com.branelor.clevelansc.R
import domain.chat.ChatThread
import domain.chat.AssociationType
import com.branelor.rooms.message_thread.ui.models.AssignmentUI
import com.branelor.rooms.message_thread.ui.models.FlagDetailsUI
import com.branelor.rooms.message_thread.ui.models.ReporterUI

public object ThreadMappers {
    fun toThreadUI(chatThread: ChatThread): ThreadUI {
        val id = chatThread.id
        val participants = chatThread.participants
        // Each participant's type string becomes a role resource. For example, type "staff" gives
        // R.string.staff_type, and an unknown type gives R.string.student_type.
        val mappedParticipants = participants.map {
            ParticipantUI(
                it.id,
                it.firstName,
                it.lastName,
                it.avatarUrl,
                roleRes = toParticipantTypeResId(it.participantType),
            )
        }
        return ThreadUI(id, mappedParticipants)
    }

    /**
     * Copies a stored attachment field for field. No creation date is passed, so createdAt keeps
     * whatever default AttachmentUiModel gives it.
     */
    fun toAttachmentUI(attachment: Attachment): AttachmentUiModel {
        return AttachmentUiModel(
            id = attachment.id,
            fileName = attachment.fileName,
            url = attachment.public_url,
            mimeType = attachment.mime_type,
            isFlagged = attachment.isFlagged,
        )
    }

    /**
     * toMessageUI calls this with the owning message's createdAt, so every attachment of one
     * message shows the same date.
     */
    fun toAttachmentUIWithDate(
        attachment: MessageAttachment,
        createdAt: String,
    ): AttachmentUiModel {
        return AttachmentUiModel(
            id = attachment.id,
            fileName = attachment.fileName,
            url = attachment.url,
            mimeType = attachment.mimeType,
            createdAt = createdAt,
            isFlagged = attachment.isFlagged,
        )
    }

    /**
     * Reverses toMessageUI for a message taken from the UI, but the result can differ from the
     * original. Association and messageType are not set here, the sender type is rebuilt from the
     * role resource, and flag fields that toMessageUI turned from null into empty strings come
     * back as empty strings.
     */
    fun toMessage(message: MessageUI): Message {
        val id = message.id
        val chatthreadId = message.chatThreadId
        val createdAt = message.createdAt
        // this.id is needed because otherwise the local val id above, which holds the message id,
        // would win over the sender's id inside run.
        val createdBy = message.createdBy.run {
            ChatParticipant(
                id = this.id,
                userId = userId,
                firstName = firstName,
                lastName = lastName,
                avatarUrl = avatarUrl,
                email = email,
                participantType = when (message.createdBy.role) {
                    // Each role resource maps back to one fixed type string, so a sender read with
                    // type "staff" returns as "PARTICIPANT_TYPE_STAFF". An unmatched resource
                    // falls back to the student type.
                    R.string.student_type -> "PARTICIPANT_TYPE_STUDENT"
                    R.string.staff_type -> "PARTICIPANT_TYPE_STAFF"
                    R.string.guardian_type -> "PARTICIPANT_TYPE_GUARDIAN"
                    else -> "PARTICIPANT_TYPE_STUDENT"
                },
                wardsForFilter = message.createdBy.wards
            )
        }
        val messageAttachments = message.messageAttachments.map {
            MessageAttachment(
                id = it.id,
                fileName = it.fileName,
                mimeType = it.mimeType,
                url = it.url,
                isFlagged = it.isFlagged
            )
        }
        val content = message.content
        val status = message.status
        val isFlagged = message.isFlagged
        // this.status selects the flag details' status; a bare status would resolve to the local
        // message status declared above.
        val flagDetails = message.flagDetails.run {
            FlagDetailsDTO(
                reportedBy = Reporter(
                    firstName = reportedBy.firstName,
                    friendlyId = reportedBy.friendlyId,
                    id = reportedBy.id,
                    lastName = reportedBy.lastName,
                    userId = reportedBy.userId
                ),
                status = this.status,
                messageFlagId = messageFlagId,
                resolvedAt = resolvedAt,
                resolutionType = resolutionType
            )
        }
        return Message(
            id = id,
            deliveryId = message.deliveryId,
            chatThreadId = chatthreadId,
            createdAt = createdAt,
            createdBy = createdBy,
            messageAttachments = messageAttachments,
            content = content,
            status = status,
            isFlagged = isFlagged,
            flagDetails = flagDetails
        )

    }

    /**
     * Matching is exact and case-sensitive. "staff" and "PARTICIPANT_TYPE_STAFF" give the staff
     * resource, and only the prefixed guardian string gives the guardian resource. Every other
     * value, including "PARTICIPANT_TYPE_STUDENT" and "Staff", gives the student resource.
     */
    fun toParticipantTypeResId(participantType: String): Int {
        return when (participantType) {
            "staff", "PARTICIPANT_TYPE_STAFF" -> R.string.staff_type
            "PARTICIPANT_TYPE_GUARDIAN" -> R.string.guardian_type
            else -> R.string.student_type
        }
    }
    /**
     * Builds the UI form of a participant. It keeps the ward list and turns the type into a
     * resource id through toParticipantTypeResId.
     */
    fun toRecipientUI(participant: ChatParticipant): RecipientUI {
        return RecipientUI(
            id = participant.id,
            userId = participant.userId,
            firstName = participant.firstName,
            lastName = participant.lastName,
            avatarUrl = participant.avatarUrl,
            email = participant.email,
            role = toParticipantTypeResId(participant.participantType),
            wards = participant.wardsForFilter
        )
    }

    /**
     * Maps a stored or received message into its UI model; only assignment associations keep an
     * AssignmentUI, and missing flag details become empty strings.
     */
    fun toMessageUI(message: Message): MessageUI = MessageUI(
        deliveryId = message.deliveryId,
        id = message.id,
        content = message.content,
        chatThreadId = message.chatThreadId,
        status = message.status,
        createdAt = message.createdAt,
        createdBy = toRecipientUI(message.createdBy),
        assignmentUI = message.association.takeIf { it.type == AssociationType.RESOURCE_TYPE_ASSIGNMENT }
            ?.let { AssignmentUI(it.id, it.title) },
        messageAttachments = message.messageAttachments.map { toAttachmentUIWithDate(it, message.createdAt) },
        isFlagged = message.isFlagged,
        flagDetails = message.flagDetails?.let { details ->
            FlagDetailsUI(
                status = details.status.orEmpty(),
                messageFlagId = details.messageFlagId.orEmpty(),
                reportedBy = details.reportedBy?.let {
                    // A present reporter keeps its fields, with each null turned into an empty
                    // string; a missing reporter becomes ReporterUI() with its defaults.
                    ReporterUI(it.firstName.orEmpty(), it.friendlyId.orEmpty(), it.id.orEmpty(), it.lastName.orEmpty(), it.userId.orEmpty())
                } ?: ReporterUI(),
                resolvedAt = details.resolvedAt.orEmpty(),
                resolutionType = details.resolutionType.orEmpty()
            )
        } ?: FlagDetailsUI(),
        messageType = message.messageType
    )
}
