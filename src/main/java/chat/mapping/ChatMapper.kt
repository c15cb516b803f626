/*
 * Turns a possibly null chat threads response into a ChatList as seen by one user. Each thread
 * becomes a ChatThread with missing strings defaulted to empty. Participants are copied, and ward
 * names are flattened into one list. When a thread has no title, the names of the other
 * participants stand in for it. Paging tokens and counts come from the response, and totalPages
 * defaults to 1 when absent.
 */
package chat.mapping

import chat.model.ChatThreadsResponse
import chat.threads.model.ChatList
import chat.threads.model.ChatParticipant
import chat.threads.model.ChatThread
import extensions.isTrue
import extensions.orFalse
import extensions.orZero
import logging.DebugLogger

/**
 * Builds the chat list models from the chat threads API responses.
 */
class ChatMapper {

/**
 * A null response or a null thread list yields an empty chatThreads list. userId only excludes the
 * viewer from the fallback title.
 */
fun buildChatDetails(
    chatsResponse: ChatThreadsResponse?,
    userId: String
): ChatList {

    // A null thread entry is not dropped; it still maps to a ChatThread with empty fields.
    val chatThreads = chatsResponse?.chatThreads?.map { thread ->
        ChatThread(
            id = thread?.id ?: "",
            termId = thread?.termId ?: "",
            classId = thread?.classId ?: "",
            channel = thread?.channel ?: "",
            title = chooseChatTitle(
                title = thread?.title ?: "",
                participantsTitle = thread?.participants
                    ?.filter { it.userId != userId }
                    ?.joinToString(",") {
                        // With other participants Ann Lee and Bo Chan, the fallback title is "Ann
                        // Lee,Bo Chan", joined by a comma with no space.
                        listOf(it.firstName, it.lastName)
                            .joinToString(" ")
                    } ?: ""
            ),
            attachmentCount = thread?.attachmentCount ?: "",
            lastMessageSent = thread?.lastMessageSent?.content ?: "",
            lastMessageSentAt = thread?.lastMessageSent?.createdAt ?: "",
            sentBy = "${thread?.lastMessageSent?.createdBy?.firstName ?: ""} ${thread?.lastMessageSent?.createdBy?.lastName ?: ""}",
            participants = arrayListOf<ChatParticipant>().apply {
                // Every participant is kept, including the viewer, unlike in the title.
                thread?.participants?.forEach { participant ->
                    add(
                        ChatParticipant(
                            id = participant.id ?: "",
                            userId = participant.userId ?: "",
                            firstName = participant.firstName ?: "",
                            lastName = participant.lastName ?: "",
                            avatarUrl = participant.avatarUrl ?: "",
                            email = participant.email ?: "",
                            participantType = participant.participantType ?: "",
                        )
                    )
                }
            },
            unreadMessages = thread?.unreadMessages.isTrue(),
            unreadMessagesCount = thread?.unreadMessagesCount.orZero(),
            totalParticipants = thread?.participants.orEmpty().size.orZero(),
            flaggedMessageCount = thread?.flaggedMessageCount.orZero(),
            isFlagged = thread?.lastMessageSent?.flagged.orFalse(),
            wards = arrayListOf<String>().apply {
                // Wards of all participants go into one list in participant order, and duplicates
                // are kept.
                thread?.participants?.forEach { participant ->
                    participant.wards?.forEach {
                        add(it.firstName + " " + it.lastName)
                    }
                }
            },
        )
    }.orEmpty()

    // A missing totalItems goes through orZero, while a missing totalPages becomes 1.
    return ChatList(
        chatThreads = chatThreads,
        nextPageToken = chatsResponse?.nextPageToken ?: "",
        previousPageToken = chatsResponse?.previousPageToken ?: "",
        totalCount = chatsResponse?.pageInfo?.totalItems?.toInt().orZero(),
        totalPages = chatsResponse?.pageInfo?.totalPages?.toInt() ?: 1
    )
}

/**
 * For example, title "" with "Ann Lee" returns "Ann Lee". A title of only spaces is not empty, so
 * it wins.
 */
fun chooseChatTitle(title: String, participantsTitle: String): String {
    // This runs once per mapped thread.
    DebugLogger.d("Chat title = Title: $title, participantsTitle = $participantsTitle")
    return title.takeIf { it.isNotEmpty() } ?: participantsTitle
}
}
