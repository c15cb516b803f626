/*
 * Maps a switchMap input to its output for two view models, chosen by kind. For kind 0 the owner
 * must be a FormsViewModel and the input a url string, and the result is LiveData of the form
 * request's flow. Otherwise the owner must be a MessagesListViewModel and the input a list of
 * ChatThread, which becomes a list of MessageThreadItem, one per thread and in the same order.
 */
package app.forms.status

import androidx.arch.core.util.Function
import androidx.lifecycle.asLiveData
import app.ui.NavigationViewModel
import bf.MessageThreadItem
import com.branelor.clevelansc.R
import chat.threads.model.ChatThread
import oa.FormRequest
import java.util.ArrayList
import contacts.Participant
import app.messages.ui.MessagesListViewModel

// kind 0 loads a form by its url, any other kind maps a page of chat threads
class FunctionMapper constructor(private val owner: NavigationViewModel, private val kind: Int) :
    Function<Any?, Any?> {
    /**
     * kind is fixed at construction, so every call takes the same branch; a wrong owner or input
     * type fails here with a ClassCastException.
     */
    override fun apply(param: Any?) = when (kind) {
        0 -> (owner as FormsViewModel).let {
            FormRequest(it.repository, param as String).flow.asLiveData()
        }
        else -> {
            val page = param as List<ChatThread>
            (owner as MessagesListViewModel).let {
                val items = ArrayList<MessageThreadItem>()
                for (chatThread in page) {
                    val participants = ArrayList<Participant>()
                    // Each participant gets a label string resource from its type: staff and
                    // student types have their own, and any other value, unknown ones included,
                    // falls back to the guardian label.
                    chatThread.participants.map { participant ->
                        participants.add(
                            Participant(
                                participant.id,
                                participant.firstName,
                                participant.lastName,
                                participant.avatarUrl,
                                when (participant.participantType) {
                                    "PARTICIPANT_TYPE_STAFF" -> R.string.staff_participant
                                    "PARTICIPANT_TYPE_STUDENT" -> R.string.student_participant
                                    else -> R.string.guardian_participant
                                }
                            )
                        )
                    }
                    // Each item copies the thread's fields, with participants replaced by the list
                    // built above.
                    items.add(
                        MessageThreadItem(
                            chatThread.id, chatThread.title, chatThread.attachmentCount,
                            chatThread.lastMessageSentAt, chatThread.unreadMessagesCount,
                            participants, chatThread.lastMessageSent,
                            chatThread.totalParticipants, chatThread.flaggedMessageCount,
                            chatThread.isFlagged, chatThread.wards, chatThread.sentBy
                        )
                    )
                }
                items
            }
        }
    }
}
