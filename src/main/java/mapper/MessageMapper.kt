/*
 * Converts chat data between three shapes: network DTOs, domain models such as ChatThread, Message
 * and ChatParticipant, and stored entities. The instance methods read DTOs and replace each
 * missing value with an empty string, zero or false, so even a null DTO yields a complete model.
 * The companion methods turn a domain Message or ChatParticipant into entities and read a
 * MessageAndParticipant row back. toMessageDto and toMessage form a round trip in which enum
 * fields travel as strings. Ward text for a participant is worked out in toParticipant for DTOs
 * and in toParticipantDto for domain participants, each by searching a list of other participants.
 */
package mapper

import extensions.isTrue
import extensions.orFalse
import extensions.orZero
import chat.entity.AssociationEntity
import chat.entity.AttachmentEntity
import chat.entity.FlagDetailsEntity
import chat.entity.MessageAndParticipant
import chat.entity.MessageEntity
import chat.entity.ParticipantEntity
import chat.threads.model.ChatParticipant
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.chat.message_thread.provider.domain.models.MessageAttachment
import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO
import domain.chat.Association
import domain.chat.AssociationType
import domain.chat.ChatThread
import domain.chat.ChatThreadMessagesList
import domain.chat.MessageType
import domain.chat.ReadReceipt
import app.chat.dto.ChatThreadMessagesDTO
import app.chat.dto.MessageDTO
import app.chat.dto.ParticipantDTO
import chat.model.ChatThreadDTO

class MessageMapper {

    /**
     * Maps a thread summary. lastMessageSent is always built, so a thread with no last message
     * gets a Message whose fields are empty. Participants are mapped with an empty lookup list, so
     * a guardian without wards of its own gets an empty wardsForFilter here.
     */
    fun toConversation(dto: ChatThreadDTO?): ChatThread {
        return ChatThread(
            id = dto?.id.orEmpty(),
            termId = dto?.termId.orEmpty(),
            classId = dto?.classId.orEmpty(),
            channel = dto?.channel.orEmpty(),
            title = dto?.title.orEmpty(),
            attachmentCount = dto?.attachmentCount.orEmpty(),
            lastMessageSent = toMessageFromResponse(dto?.lastMessageSent),
            participants = dto?.participants?.map { toParticipant(it, emptyList()) }.orEmpty(),
            unreadMessages = dto?.unreadMessages.isTrue(),
            unreadMessagesCount = dto?.unreadMessagesCount.orZero(),
            totalParticipants = dto?.totalParticipantsCount.orZero(),
            flaggedMessageCount = dto?.flaggedMessageCount.orZero()
        )
    }

    /**
     * A missing meta block gives totalCount 0 and totalPages 1, and missing page tokens become
     * empty strings. Each message goes through toMessageFromResponse, and each page participant
     * goes through toParticipant with an empty lookup list.
     */
    fun toMessagePage(dto: ChatThreadMessagesDTO?): ChatThreadMessagesList {
        return ChatThreadMessagesList(
            messages = dto?.messages.orEmpty().map(::toMessageFromResponse),
            nextPageToken = dto?.nextPageToken.orEmpty(),
            previousPageToken = dto?.previousPageToken.orEmpty(),
            totalCount = dto?.meta?.totalItems?.toInt() ?: 0,
            totalPages = dto?.meta?.totalPages?.toInt() ?: 1,
            participants = dto?.participants.orEmpty().map { toParticipant(it, emptyList()) }
        )
    }

    /**
     * The association is built even when the DTO has none. Enum.valueOf throws
     * IllegalArgumentException on an empty or unknown name, and runCatching turns that into
     * RESOURCE_TYPE_UNSPECIFIED. For example, a type of "FOO" gives RESOURCE_TYPE_UNSPECIFIED with
     * an empty id and title.
     */
    fun toMessageFromResponse(dto: MessageDTO?): Message {
        // Every attachment takes its isFlagged from the message's flagged field, not from the
        // attachment itself. status is the constant 3 for every message read this way. flagDetails
        // passes through as given and may be null. messageType is broadcast only for the exact
        // string MESSAGE_TYPE_BROADCAST, and anything else, null included, becomes default.
        return Message(
            id = dto?.id.orEmpty(),
            deliveryId = dto?.deliveryId.orEmpty(),
            chatThreadId = dto?.chatThreadId.orEmpty(),
            createdAt = dto?.createdAt.orEmpty(),
            createdBy = toParticipant(dto?.createdBy, emptyList()),
            association = dto?.association.let { name ->
                Association(
                    id = name?.id.orEmpty(),
                    title = name?.text.orEmpty(),
                    type = runCatching { AssociationType.valueOf(name?.type.orEmpty()) }.getOrElse { AssociationType.RESOURCE_TYPE_UNSPECIFIED }
                )
            },
            messageAttachments = dto?.attachments?.map { attachment ->
                MessageAttachment(
                    id = attachment?.id.orEmpty(),
                    altText = attachment?.altText.orEmpty(),
                    fileName = attachment?.fileName.orEmpty(),
                    mimeType = attachment?.mimeType.orEmpty(),
                    url = attachment?.url.orEmpty(),
                    isFlagged = dto?.flagged.orFalse()
                )
            }.orEmpty(),
            content = dto?.content.orEmpty(),
            readReceipts = dto?.readReceipts?.map { receipt ->
                ReadReceipt(
                    participant = toParticipant(receipt?.participant, emptyList()),
                    readAt = receipt?.readAt.orEmpty()
                )
            }.orEmpty(),
            status = 3,
            isFlagged = dto?.flagged.orFalse(),
            flagDetails = dto?.flagDetails,
            messageType = when (dto?.messageType.orEmpty()) {
                "MESSAGE_TYPE_BROADCAST" -> MessageType.MESSAGE_TYPE_BROADCAST
                else -> MessageType.MESSAGE_TYPE_DEFAULT
            }
        )
    }


    /**
     * Calls toParticipant with an empty lookup list, so a guardian that has no wards of its own
     * ends up with an empty wardsForFilter.
     */
    fun toParticipantFromResponse(dto: ParticipantDTO?): ChatParticipant {
        return toParticipant(dto, emptyList())
    }

    /**
     * list is the pool that is searched when the participant is a guardian without wards.
     * Guardians are mapped recursively with an empty list, so nested guardians never search for
     * wards.
     */
    fun toParticipant(dto: ParticipantDTO?, list: List<ParticipantDTO>?): ChatParticipant {
        val wards = dto?.wards.orEmpty().map { "${it.firstName} ${it.lastName}" }
        return ChatParticipant(
            id = dto?.id.orEmpty(),
            userId = dto?.userId.orEmpty(),
            firstName = dto?.firstName.orEmpty(),
            lastName = dto?.lastName.orEmpty(),
            avatarUrl = dto?.avatarUrl.orEmpty(),
            email = dto?.email.orEmpty(),
            participantType = dto?.participantType.orEmpty(),
            guardians = dto?.guardians.orEmpty().map { toParticipant(it, emptyList()) },
            wardsForFilter = when {
                // A participant's own wards take priority. Ann Lee and Bo Kim become "Ann Lee, Bo
                // Kim", joined with the default ", " separator.
                wards.isNotEmpty() -> wards.joinToString()
                // A guardian without wards is listed by the participants naming them as guardian
                dto?.participantType == "PARTICIPANT_TYPE_GUARDIAN" || dto?.participantType == "guardian" -> {
                    // Both type spellings reach this branch. Participants whose guardians contain
                    // this id are named through UserNameFormatter and joined with ", ". A null
                    // list or no match gives "", because takeIf yields null and orEmpty replaces
                    // it.
                    list?.filter { other ->
                        other.guardians.orEmpty().any { guardian -> guardian.id == dto?.id }
                    }?.takeIf { it.isNotEmpty() }?.joinToString(transform = UserNameFormatter).orEmpty()
                }
                else -> ""
            }
        )
    }

    companion object {

        /**
         * The entity id is always 0. backendId prefers deliveryId and falls back to id when
         * deliveryId is empty, so a deliveryId of "" with an id of "m1" gives "m1". Only
         * createdBy.userId is kept, and toMessage rebuilds the creator from the row's participant
         * instead. A null flagDetails still yields a FlagDetailsEntity with four empty strings.
         * flagId repeats messageFlagId. The association type is stored by its enum name, which
         * toMessage parses back with valueOf.
         */
        fun toMessageDto(response: Message): MessageEntity = MessageEntity(
            id = 0,
            backendId = response.deliveryId.ifEmpty { response.id },
            messageId = response.id,
            chatThreadId = response.chatThreadId,
            content = response.content,
            createdAt = response.createdAt,
            createdBy = response.createdBy.userId,
            attachments = response.messageAttachments.map { attachment ->
                AttachmentEntity(
                    id = attachment.id,
                    altText = attachment.altText,
                    fileName = attachment.fileName,
                    mimeType = attachment.mimeType,
                    url = attachment.url,
                    isFlagged = attachment.isFlagged
                )
            },
            association = response.association.let { association ->
                AssociationEntity(
                    id = association.id,
                    title = association.title,
                    type = association.type.name
                )
            },
            status = response.status,
            isFlagged = response.isFlagged,
            flagId = response.flagDetails?.messageFlagId.orEmpty(),
            flagDetails = FlagDetailsEntity(
                status = response.flagDetails?.status.orEmpty(),
                messageFlagId = response.flagDetails?.messageFlagId.orEmpty(),
                resolvedAt = response.flagDetails?.resolvedAt.orEmpty(),
                resolutionType = response.flagDetails?.resolutionType.orEmpty()
            ),
            messageType = when (response.messageType) {
                // Every type other than broadcast is stored as "MESSAGE_TYPE_DEFAULT", and
                // toMessage reads it back the same way.
                MessageType.MESSAGE_TYPE_BROADCAST -> "MESSAGE_TYPE_BROADCAST"
                else -> "MESSAGE_TYPE_DEFAULT"
            }

        )


        /**
         * Reverses toMessageDto. A null item or message yields empty strings, status 0 and
         * isFlagged false. flagDetails is always a FlagDetailsDTO, even for an unflagged message:
         * messageFlagId comes from the flagId column and the other fields may be null. The
         * response path can instead leave flagDetails null.
         */
        fun toMessage(item: MessageAndParticipant?): Message {
            return Message(
                id = item?.message.let { it?.messageId.orEmpty() },
                deliveryId = item?.message.let { it?.backendId.orEmpty() },
                content = item?.message.let { it?.content.orEmpty() },
                chatThreadId = item?.message.let { it?.chatThreadId.orEmpty() },
                createdAt = item?.message.let { it?.createdAt.orEmpty() },
                createdBy = toParticipantFromDto(item?.participant),
                messageAttachments = item?.message
                    ?.attachments
                    .orEmpty()
                    .map {
                        // Attachment fields are copied one to one, and each attachment keeps its
                        // own stored isFlagged.
                        MessageAttachment(
                            id = it.id,
                            altText = it.altText,
                            fileName = it.fileName,
                            mimeType = it.mimeType,
                            url = it.url,
                            isFlagged = it.isFlagged
                        )
                    },
                association = item?.message.let { it?.association }.let {
                    // As in the response path, an unknown or empty stored type is caught and
                    // mapped to RESOURCE_TYPE_UNSPECIFIED.
                    Association(
                        id = it?.id.orEmpty(),
                        title = it?.title.orEmpty(),
                        type = runCatching{ AssociationType.valueOf(it?.type.orEmpty())}.getOrElse { AssociationType.RESOURCE_TYPE_UNSPECIFIED }
                    )
                },
                status = item?.message.let { it?.status.orZero() },
                isFlagged = item?.message.let { it?.isFlagged.orFalse() },
                flagDetails = FlagDetailsDTO(
                    status = item?.message.let { it?.flagDetails?.status },
                    messageFlagId = item?.message.let { it?.flagId.orEmpty() },
                    resolvedAt = item?.message.let { it?.flagDetails?.resolvedAt },
                    resolutionType = item?.message.let { it?.flagDetails?.resolutionType }
                ),
                messageType = when (item?.message?.messageType.orEmpty()) {
                    "MESSAGE_TYPE_BROADCAST" -> MessageType.MESSAGE_TYPE_BROADCAST
                    else -> MessageType.MESSAGE_TYPE_DEFAULT
                }
            )
        }

        /**
         * Stored participants carry no guardians, so guardians is always empty here.
         * wardsForFilter is the stored wards text produced by toParticipantDto.
         */
        fun toParticipantFromDto(entity: ParticipantEntity?): ChatParticipant {
            return ChatParticipant(
                id = entity?.id.orEmpty(),
                userId = entity?.userId.orEmpty(),
                firstName = entity?.firstName.orEmpty(),
                lastName = entity?.lastName.orEmpty(),
                email = entity?.email.orEmpty(),
                participantType = entity?.type.orEmpty(),
                guardians = emptyList(),
                avatarUrl = entity?.avatarUrl.orEmpty(),
                wardsForFilter = entity?.wards.orEmpty()
            )
        }

        /**
         * The stored wards value is wardsForFilter when that is non-empty. Otherwise only the
         * exact type "PARTICIPANT_TYPE_GUARDIAN", not "guardian", searches participants for those
         * that list this id as a guardian.
         */
        fun toParticipantDto(
            participant: ChatParticipant,
            participants: List<ChatParticipant>
        ): ParticipantEntity {
            return ParticipantEntity(
                id = participant.id,
                firstName = participant.firstName,
                lastName = participant.lastName,
                email = participant.email,
                avatarUrl = participant.avatarUrl,
                type = participant.participantType,
                userId = participant.userId,
                wards = participant.wardsForFilter.ifEmpty {
                    when (participant.participantType) {
                        "PARTICIPANT_TYPE_GUARDIAN" -> {
                            // Matches are joined with ", " using each ChatParticipant's own string
                            // form, not UserNameFormatter. No match, or any other participant
                            // type, gives "".
                            participants.filter { other ->
                                other.guardians.any { it.id == participant.id }
                            }.takeIf { it.isNotEmpty() }?.joinToString()
                        }

                        else -> ""
                    }

                }.orEmpty()
            )
        }
    }
}
