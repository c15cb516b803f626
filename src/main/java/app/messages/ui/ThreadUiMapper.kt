/*
 * Copies stored chat threads into list rows field by field. It also builds the thread screen's
 * model, either from a row or from bare thread data.
 */
package app.messages.ui

import app.messages.thread.ThreadMappers
import chat.threads.model.ChatThread
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import contacts.Participant
import threads.ThreadData

/**
 * Maps the stored chat threads into messages list rows, and a row (or a bare thread id) into the
 * thread the thread screen opens.
 */
class ThreadUiMapper {

    /**
     * Keeps the input order and size; an empty list gives an empty list.
     */
    fun convert(threads: List<ChatThread>): List<ChatPageItem> = threads.map { thread ->
        ChatPageItem(
            chatThreadId = thread.id,
            title = thread.title,
            lastMessageSent = thread.lastMessageSent,
            lastMessageSentAt = thread.lastMessageSentAt,
            unreadMessagesCount = thread.unreadMessagesCount,
            participants = thread.participants,
            totalParticipants = thread.totalParticipants,
            flaggedMessageCount = thread.flaggedMessageCount,
            isFlagged = thread.isFlagged,
            wards = thread.wards,
            sentBy = thread.sentBy
        )
    }

    /**
     * Wards are joined with commas and no spaces. For example, ["A", "B"] becomes "A,B", and no
     * wards give an empty string.
     */
    fun toThreadUi(item: ChatPageItem): ThreadUI = ThreadUI(
        id = item.chatThreadId,
        participants = item.participants.map {
            // Each participant's type becomes a resource id through ThreadMappers. The id, names
            // and avatar pass through unchanged.
            Participant(it.id, it.firstName, it.lastName, it.avatarUrl, ThreadMappers.toParticipantTypeResId(it.participantType))
        },
        wards = item.wards.joinToString(",")
    )

    /**
     * Gives a thread with no participants; the wards value is taken as it comes.
     */
    fun map(data: ThreadData): ThreadUI = ThreadUI(id = data.chatThreadId, participants = emptyList(), wards = data.wards)
}
