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
import dispatchers.DispatchersProvider
import feature.flags.EncryptedPrefs
import chat.threads.model.ChatParticipant
import logging.DebugLogger
import java.util.HashMap
import java.util.UUID

class MessagesThreadRepository(
    val api: ChatApi,
    val mapper: MessageMapper,
    private val dao: MessagesRepository,
    private val webSocketFactory: ChannelFactory,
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
     * Read once at construction; later changes to the current user are not seen.
     */
    private val currentUserInfo = roomsInfoRepository.currentUserInfo.value

    /**
     * Separate Job so stopSocket cleanup is not tied to any caller's scope.
     */
    private val scope = CoroutineScope(dispatchersProvider.io() + Job())

    private val socketsByThreadId: HashMap<String, ChatChannel> = HashMap()

    fun observeChatThread(
        classId: String, participantsIds: List<String>, clientId: String
    ): Flow<Unit> =
        flow(FindMessageThreadCoroutine(this, classId, clientId, participantsIds))

    private val latestThreadId = MutableStateFlow<String?>(null)

    val latestThreadIdFlow: StateFlow<String?> = latestThreadId

    fun sendMessage(message: Message) =
        flow(SendMessageCoroutine(this, message))

    suspend fun getMessageById(messageId: String) =
        mapper.toMessage(dao.fetchMessage(messageId))

    /**
     * Saves the sender as a participant with no co-participants before storing the message.
     */
    suspend fun insertMessage(message: Message): Long {
        dao.saveDraft(
            mapper.toParticipantDto(
                message.createdBy,
                emptyList()
            )
        )
        return dao.updateMessage(mapper.toMessageDto(message))
    }


    /**
     * Messages are written in one batch; senders are then saved one by one, duplicates included.
     */
    suspend fun insertMessages(message: List<Message>) {
        dao.upsertMessages(message.map { mapper.toMessageDto(it) })
        message.map {
            dao.saveDraft(mapper.toParticipantDto(it.createdBy, emptyList()))
        }
    }

    suspend fun insertParticipants(participants: List<ChatParticipant>) {
        dao.upsertParticipants(participants.map { mapper.toParticipantDto(it, participants) })
    }

    suspend fun updateMessageSeen(loggedIn: Boolean, message: Message) {
        // Skips null or blank ids so no lookup runs without a key.
        if (message.id.isNotNullOrBlank()) {
            dao.fetchMessages(message.id, loggedIn)
        }
    }

    private val typingFlow = MutableStateFlow<String?>(null)

    private val connectionState = MutableStateFlow(ThreadState.Initial)

    var currentSocketId = ""

    val chatThreadMercuryId = UUID.randomUUID()

    /**
     * Only decrements when the thread has a socket; an unknown id does nothing.
     */
    fun stopSocket(chatThreadId: String) {
        // The connection is closed only when its last subscriber leaves
        val shouldRemove = socketsByThreadId[chatThreadId]?.let { socket ->
            try {
                // Closes with code 1000, normal closure, and clears the connection only when this
                // was the last subscriber.
                if (--socket.subscriberCount == 0) {
                    socket.connection?.apply {
                        webSocket?.close(1000, null)
                        webSocket = null
                        messageQueue.n(null)
                    }
                    socket.connection = null
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                // Any failure during teardown leaves the entry in the map and sends no disconnect.
                false
            }
        }
        if (shouldRemove.orFalse()) {
            socketsByThreadId[chatThreadId]?.apply {
                val command =
                    MercurySubscriptionDisconnectCommand(requestId = chatThreadMercuryId.toString())
                val commandString = Gson().toJson(command)
                // Strips escaped newlines from the JSON before sending the disconnect.
                commandString.replace("\\\\n", "").let { send(it) }
            }
            // Removed after the disconnect is sent, since sending needs the map entry.
            socketsByThreadId.remove(chatThreadId)
            // Local chat data is cleared off the calling thread once the socket is gone.
            scope.launch {
                dao.clearChat(chatThreadId)
                coroutineContext[Job]?.children?.forEach {
                    it.cancel()
                }
            }
        }
    }

    fun handleMessageStatus(message: Message) {
        when (message.status) {
            // Status 1 adds a subscriber to an existing socket; 2 and 3 drop one through
            // stopSocket.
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

}
