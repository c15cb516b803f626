/*
 * Observes the chat thread between the current user and the assignment's teacher, then posts a
 * message carrying the resource id into it. createChatThread launches a collector on the given
 * scope. On each successful emission with a thread, the collector records the thread id, starts
 * listening to the thread, waits, inserts a locally built message and emits its local id. A
 * missing thread or an error asks the view model to close.
 */
package app.submitassignment

import feature.flags.UiState
import java.util.UUID
import app.ui.AppUtils
import chat.threads.model.ChatParticipant
import com.branelor.app.submit_assignment.AssignmentUI
import app.submitassignment.SubmitAssignmentViewModel
import com.branelor.chat.message_thread.provider.domain.models.Message
import domain.chat.Association
import domain.chat.AssociationType
import domain.chat.ChatThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.TimeZone

class SubmitAssignmentSendMessage(
    private val viewModel: SubmitAssignmentViewModel,
    private val resourceId: String
) {
    fun createChatThread(scope: CoroutineScope) {
        scope.launch {
            // Uses the current class id and the teacher's user id, which becomes an empty string
            // when no assignment or teacher is loaded.
            val chatThread = viewModel.messageThreadRepository.observeChatThread(
                viewModel.classesRepository.currentClass.value.content.id,
                listOf(viewModel.assignmentsRepositoryState.value?.teacher?.userId.orEmpty()),
                viewModel.currentUserInfo.clientId
            )
            val collector = SendMessageCollector(this, viewModel, resourceId)
            chatThread.collect(collector)
        }
    }

    inner class SendMessageCollector(
        private val scope: CoroutineScope,
        private val viewModel: SubmitAssignmentViewModel,
        private val resourceId: String
    ) : FlowCollector<UiState<ChatThread?>> {
        /**
         * Loading and other states are ignored. Because collection continues, each further Success
         * that carries a thread sends another message with a new id.
         */
        override suspend fun emit(value: UiState<ChatThread?>) {
            when (value) {
                is UiState.Success -> {
                    value.data?.let { chatThread ->
                        viewModel.messageIdFlow.value = chatThread.id
                        viewModel.messageThreadRepository.apply {
                            latestThreadId.value = chatThread.id
                            // Listens to the thread's socket, which confirms the message sent below.
                            getChatThread(chatThread.id, viewModel.currentUserInfo.userId)
                        }
                        // Pauses one second after starting the thread listener, before the message
                        // is inserted.
                        delay(1000)
                        // The same random id serves as both id and deliveryId, and it is emitted
                        // on messageSentFlow once the message is inserted.
                        val localId = UUID.randomUUID().toString()
                        val message = Message(
                            id = localId,
                            deliveryId = localId,
                            chatThreadId = chatThread.id,
                            createdAt = AppUtils.formatIsoDateTime(
                                Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
                            ),
                            createdBy = viewModel.currentUserInfo.run {
                                ChatParticipant(
                                    id = id,
                                    userId = userId,
                                    firstName = firstName,
                                    lastName = lastName,
                                    avatarUrl = avatar,
                                    email = email
                                )
                            },
                            association = Association(
                                id = (viewModel.assignmentFlow.value as AssignmentUI).id,
                                title = viewModel.assignmentFlow.value.title,
                                type = AssociationType.RESOURCE_TYPE_ASSIGNMENT
                            ),
                            content = resourceId,
                            status = 1
                        )
                        viewModel.messageThreadRepository.insertMessage(message)
                        viewModel.messageSentFlow.emit(localId)
                    } ?: viewModel.requestClose()
                }
                is UiState.Error -> viewModel.requestClose()
                else -> Unit
            }
        }
    }
}
