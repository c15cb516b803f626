/*
 * Turns a page of database rows, each a chat thread entity joined with its participants, into
 * ChatThread models, using the current user id and the title mapper of the repository it is given.
 * Every missing entity field falls back to an empty string, zero, false or an empty list, so a row
 * whose chatThread is null still yields a ChatThread with an empty id.
 */
package chat.messages.provider

import androidx.arch.core.util.Function
import chat.entity.ParticipantByChatThread
import chat.threads.model.ChatParticipant
import chat.threads.model.ChatThread

class ChatPageMapper(private val repo: MessagesListRepository) :
    Function<List<ParticipantByChatThread>, List<ChatThread>> {

    /**
     * The output keeps the order and size of the input page, and an empty page gives an empty
     * list.
     */
    override fun apply(
        page: List<ParticipantByChatThread>
    ): List<ChatThread> {
        return page.map { item ->
            val chatThreadEntity = item.chatThread
            val participants = item.participants

            ChatThread(
                id = chatThreadEntity?.id ?: "",
                termId = chatThreadEntity?.termId ?: "",
                classId = chatThreadEntity?.classId ?: "",
                channel = chatThreadEntity?.channel ?: "",
                title = repo.mapper.chooseChatTitle(
                    chatThreadEntity?.title ?: "",
                    participants.filter { participant ->
                        participant.userId != repo.userId
                    }.joinToString(",") { participant ->
                        "${participant.firstName} ${participant.lastName}"
                    }
                ),
                attachmentCount = (chatThreadEntity?.attachmentCount ?: 0).toString(),
                lastMessageSent = chatThreadEntity?.lastMessageSent ?: "",
                lastMessageSentAt = chatThreadEntity?.lastMessageSentAt ?: "",
                participants = participants.filter { participant ->
                    participant.userId != repo.userId
                }.map { participant ->
                    ChatParticipant(
                        id = participant.id,
                        userId = participant.userId,
                        firstName = participant.firstName,
                        lastName = participant.lastName,
                        avatarUrl = participant.avatarUrl,
                        email = participant.email,
                        participantType = participant.type
                    )
                },
                unreadMessages = chatThreadEntity?.unreadMessages ?: false,
                unreadMessagesCount = chatThreadEntity?.unreadMessagesCount ?: 0,
                totalParticipants = chatThreadEntity?.totalParticipants ?: 0,
                flaggedMessageCount = chatThreadEntity?.flaggedMessageCount ?: 0,
                isFlagged = chatThreadEntity?.isFlagged ?: false,
                wards = chatThreadEntity?.wards ?: emptyList(),
                sentBy = chatThreadEntity?.sentBy ?: ""
            )
        }
    }
}
