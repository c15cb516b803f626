/*
 * Coordinates one chat thread's data: local storage through dao, remote calls through api, and
 * shared sockets kept per thread id in socketsByThreadId, each with a subscriber count. Status 1
 * raises that count, while statuses 2 and 3 lower it through stopSocket, which at zero sends a
 * disconnect command, closes the connection, drops the map entry and clears the thread's stored
 * chat on coroutineScope. Reads are cold flows of UiState that start work only when collected, and
 * the latest thread id, message, typing event and connection state are shared through state flows.
 */
package app.chat.messagethread

import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.chat.message_thread.provider.repository.remote.models.MercurySubscriptionDisconnectCommand
import com.google.gson.Gson
import extensions.isNotNullOrBlank
import extensions.orFalse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import network.chat.ChatApi
import mapper.MessageMapper
import dao.MessagesRepository
import app.socket.ChannelFactory
import app.socket.ChatChannel
import app.auth.repository.AuthRepository
import app.wards.WardsRepository
import common.DispatchersProvider
import domain.chat.ChatThread
import feature.flags.UiState
import feature.flags.EncryptedPrefs
import chat.threads.model.ChatParticipant
import logging.DebugLogger
import domain.chat.MessageThread
import domain.chat.ChatThreadMessagesList
import domain.chat.ParticipantList
import java.util.HashMap
import java.util.UUID

class MessagesThreadRepository(
    val api: ChatApi,
    val mapper: MessageMapper,
    val dao: MessagesRepository,
    val webSocketFactory: ChannelFactory,
    authRepository: AuthRepository,
    roomsInfoRepository: WardsRepository,
    private val dispatchersProvider: DispatchersProvider,
    sharedPreferences: EncryptedPrefs,
) {

    enum class ThreadState {
        Initial,
        Update,
        Error
    }

    /**
     * Read once when the repository is built; later values of userStateFlow are not picked up.
     */
    private val currentUserInfo = roomsInfoRepository.userStateFlow.value

    /**
     * Uses a plain Job rather than a SupervisorJob, so one failed child cancels the whole scope
     * and later launches are cancelled at once.
     */
    val coroutineScope = CoroutineScope(dispatchersProvider.io + Job())

    /**
     * At most one channel per thread id; an entry stays until stopSocket brings its subscriber
     * count to zero.
     */
    val socketsByThreadId: HashMap<String, ChatChannel> = HashMap()

    /**
     * Nothing runs until collection, and each new collector calls findMessageThread again.
     */
    fun observeChatThread(
        classId: String, participantsIds: List<String>, clientId: String
    ): Flow<UiState<ChatThread?>> =
        flow { findMessageThread(this, classId, clientId, participantsIds) }

    val latestThreadId = MutableStateFlow<String?>(null)

    val latestThreadIdFlow: StateFlow<String?> = latestThreadId

    /** The last message of the current user that came back through the socket. */
    val latestMessage = MutableStateFlow<Message?>(null)

    val latestMessageFlow: StateFlow<Message?> = latestMessage

    fun sendMessage(message: Message) =
        sendMessageCoroutine(message)

    suspend fun getMessageById(messageId: String) =
        MessageMapper.toMessage(dao.markMessageRead(messageId))

    /**
     * The author is saved first as a participant with no co-participants, then the message is
     * written; the Long returned is whatever dao.updateMessage reports.
     */
    suspend fun insertMessage(message: Message): Long {
        dao.saveDraft(
            MessageMapper.toParticipantDto(
                message.createdBy,
                emptyList()
            )
        )
        return dao.updateMessage(MessageMapper.toMessageDto(message))
    }


    /**
     * Messages go in as one batch, but authors are saved one by one, so an author of three
     * messages is saved three times.
     */
    suspend fun insertMessages(message: List<Message>) {
        dao.upsertMessages(message.map { MessageMapper.toMessageDto(it) })
        message.map {
            dao.saveDraft(MessageMapper.toParticipantDto(it.createdBy, emptyList()))
        }
    }

    suspend fun insertParticipants(participants: List<ChatParticipant>) {
        dao.upsertParticipants(participants.map { MessageMapper.toParticipantDto(it, participants) })
    }

    suspend fun updateMessageSeen(loggedIn: Boolean, message: Message) {
        // Null or blank ids skip the dao call entirely.
        if (message.id.isNotNullOrBlank()) {
            dao.fetchMessages(message.id, loggedIn)
        }
    }

    val typingFlow = MutableStateFlow<MessageThread?>(null)

    val connectionState = MutableStateFlow(ThreadState.Initial)

    var currentSocketId = ""

    /**
     * Chosen once per repository instance, so every disconnect command sent by this instance
     * carries the same request id.
     */
    val chatThreadMercuryId = UUID.randomUUID()

    fun stopSocket(chatThreadId: String) {
        // The connection is closed only when its last subscriber leaves
        val shouldRemove = socketsByThreadId[chatThreadId]?.let { socket ->
            try {
                // Decrements before comparing: a count of 1 becomes 0 and tears down, a count of 3
                // becomes 2 and returns false; the decrement stays even if a later step throws.
                if (--socket.subscriberCount == 0) {
                    val command =
                        MercurySubscriptionDisconnectCommand(requestId = chatThreadMercuryId.toString())
                    val commandString = Gson().toJson(command)
                    // Each literal backslash-backslash-n sequence is removed from the serialized
                    // command before it is sent.
                    commandString.replace("\\\\n", "").let { socket.send(it) }
                    // Closes with the normal-closure code 1000, clears the socket reference and
                    // closes the message queue before the connection itself is detached.
                    socket.connection?.apply {
                        webSocket?.close(1000, null)
                        webSocket = null
                        messageQueue.close(null)
                    }
                    socket.connection = null
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                // Any failure during teardown leaves the entry in the map.
                false
            }
        }
        // A missing entry (null) and a kept socket (false) both skip removal.
        if (shouldRemove.orFalse()) {
            // Removed after the disconnect is sent and the connection is closed.
            socketsByThreadId.remove(chatThreadId)
            coroutineScope.launch {
                // Runs on coroutineScope, so clearing the stored chat is not awaited by
                // stopSocket.
                dao.clearChat(chatThreadId)
                coroutineContext[Job]?.children?.forEach {
                    it.cancel()
                }
            }
        }
    }

    fun handleMessageStatus(message: Message) {
        // Example: a socket at count 1 gets status 1 and rises to 2; a later status 2 drops it to
        // 1 without teardown. Unknown thread ids change nothing.
        when (message.status) {
            1 -> {
                socketsByThreadId[message.chatThreadId]?.subscriberCount?.let {
                    socketsByThreadId[message.chatThreadId]?.subscriberCount = it + 1
                }
            }

            2,
            3 -> {
                stopSocket(message.chatThreadId)
            }

            else -> {}
        }
    }

    fun logError(e: Throwable?) {
        DebugLogger.log("Error occurred : ${e?.message}")
    }


    /** The thread's participants as last saved locally: Loading, then Success. */
    fun getChatParticipants(threadId: String): Flow<UiState<List<ChatParticipant>>> =
        flow { getChatParticipants(this, threadId) }

    /** The class attendees who can be messaged: Loading, then Success or Error. */
    fun getMessages(): Flow<UiState<ParticipantList>> = MessageListMapper(this).flow

    /** One page of the thread's messages; a null token asks for the first page. */
    fun getChatThreadMessages(chatThreadId: String?, nextPageToken: String?): Flow<UiState<ChatThreadMessagesList?>> =
        flow { getChatThreadMessages(this, chatThreadId, nextPageToken.orEmpty()) }

    /** One page of the thread's messages that carry attachments. */
    fun getChatThreadAttachments(chatThreadId: String?, nextPageToken: String?): Flow<UiState<ChatThreadMessagesList?>> =
        flow { getChatThreadAttachments(this, chatThreadId.orEmpty(), nextPageToken.orEmpty()) }

    fun translateMessage(textToTranslate: String, language: String) =
        translateMessageCoroutine(textToTranslate, language)

    /** Starts listening to the thread's socket, storing incoming messages locally. */
    fun getChatThread(chatThreadId: String, userId: String) {
        // Each call launches a separate listener, so two calls for one thread run two listeners.
        coroutineScope.launch { ChatThreadListener(this@MessagesThreadRepository, chatThreadId, userId).listen(this) }
    }

    /** Leaving the thread drops this screen's subscription to its socket. */
    fun handleAction(chatThreadId: String) = stopSocket(chatThreadId)

    /** Removes the stored message with this id; an unknown id does nothing. */
    suspend fun deleteMessage(chatThreadId: String, chatMessageId: String) {
        // An empty chatThreadId accepts a message from any thread; otherwise the stored message
        // must belong to the given thread.
        dao.markMessageRead(chatMessageId)?.message
            ?.takeIf { chatThreadId.isEmpty() || it.chatThreadId == chatThreadId }
            ?.let { dao.deleteMessage(it) }
    }

    /** Reports a message of the thread with this reason and the reporter's words. */
    fun flagMessage(threadId: String, messageId: String, reason: String, additionalInfo: String): Flow<UiState<Any>> =
        flow { flagMessageMercury(this, threadId, messageId, reason, additionalInfo) }
}
