package app.submitassignment

import feature.flags.UiState
import app.chat.messagethread.MessageIdGenerator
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
            val chatThread = viewModel.messageThreadRepository.observeChatThread(
                viewModel.classesRepository.currentClass.value.data.id,
                listOf(viewModel.assignmentsRepositoryState.value?.teacher?.userId.orEmpty()),
                viewModel.currentUser.role
            )
            val collector = SendMessageCollector(this, viewModel, resourceId)
            // Collection runs until the flow completes or the scope is cancelled, so every later
            // Success with a thread sends another message.
            chatThread.collect(collector)
        }
    }

    inner class SendMessageCollector(
        private val scope: CoroutineScope,
        private val viewModel: SubmitAssignmentViewModel,
        private val resourceId: String
    ) : FlowCollector<UiState<ChatThread?>> {
        override suspend fun emit(value: UiState<ChatThread?>) {
            when (value) {
                is UiState.Success -> {
                    // A successful state with no thread closes the screen through the elvis
                    // branch, so a null thread never sends anything.
                    value.data?.let { chatThread ->
                        viewModel.messageIdFlow.value = chatThread.id
                        viewModel.messageThreadRepository.apply {
                            chatThreadMercuryId = chatThread.id
                            updateMessageSeen(chatThread.id, viewModel.currentUser.userId)
                        }
                        // Pauses one second after marking the thread seen before sending; the send
                        // happens only after this wait, inside the collector.
                        delay(1000)
                        val localId = MessageIdGenerator.generate()
                        val message = Message(
                            localId = localId,
                            chatThreadMercuryId = chatThread.id,
                            sendAt = AppUtils.formatIsoDateTime(
                                Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
                            ),
                            sender = viewModel.currentUser.run {
                                ChatParticipant(
                                    id = id,
                                    userId = userId,
                                    firstName = firstName,
                                    lastName = lastName,
                                    avatarUrl = avatarUrl,
                                    email = email
                                )
                            },
                            association = Association(
                                resourceId = (viewModel.assignmentFlow.value as AssignmentUI).id,
                                resourceClassId = resourceId,
                                resourceAssociationType = AssociationType.RESOURCE_TYPE_ASSIGNMENT
                            ),
                            text = resourceId,
                            status = 1
                        )
                        viewModel.messageThreadRepository.sendMessage(message)
                        // Emits the same local id the message was built with, so listeners can
                        // match the sent message.
                        viewModel.messageSentFlow.emit(localId)
                    } ?: viewModel.requestClose()
                }
                is UiState.Error -> viewModel.requestClose()
                else -> Unit
            }
        }
    }
}
