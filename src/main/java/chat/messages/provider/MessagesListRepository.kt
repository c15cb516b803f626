/*
 * Holds the server API, the chat DAO and the mapper, which the list flow and the page mapper read
 * directly. It also holds the state the chat list shares: the next-page token, the current user id
 * and two maps of per-thread socket channels. getMessagesList passes this repository to
 * FetchMessagesListFlow for each page request, and insertOnDb and setChatThreadAsRead write
 * threads to the database. listenForIncomingMessages starts one listener per thread, each also
 * given this repository. onDestroy closes the sockets and empties both maps, so it belongs last.
 */
package chat.messages.provider

import app.chat.ChatDao
import app.chat.ChatEntity
import app.classes.ClassesRepository
import app.network3.NetworkObserver
import logging.DebugLogger
import app.network.chat.ChatThreadsApi
import app.wards.WardsRepository
import app.socket.ChannelFactory
import app.socket.ChatChannel
import chat.entity.ParticipantChatThreadCrossRef
import chat.entity.ParticipantEntity
import chat.mapping.ChatMapper
import chat.threads.model.ChatThread
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import chat.threads.model.ChatList
import feature.flags.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * This class is responsible for fetching, storing and updating user's existing chats
 *
 * Here, a list user's existing chats are fetched using the Chat API and stored locally in a database.
 */
class MessagesListRepository(
    val api: ChatThreadsApi,
    val database: ChatDao,
    val mapper: ChatMapper,
    val classesRepository: ClassesRepository,
    roomsInfoRepository: WardsRepository,
    val networkMonitor: NetworkObserver,
    val webSocketFactory: ChannelFactory
) {

    /**
     * This is read once, when the repository is built, from the state flow's current value, so a
     * later change of user there is not seen here.
     */
    val userId = roomsInfoRepository.userStateFlow.value.userId

    private val _tokenFlow = MutableStateFlow(value = null as String?)
    val tokenFlow: StateFlow<String?> = _tokenFlow

    private val _chatsMap = hashMapOf<String, ChatChannel>()

    /**
     * Exposes the backing map itself rather than a copy, so callers that add to it change what
     * onDestroy closes.
     */
    val chatsMap: HashMap<String, ChatChannel> get() = _chatsMap

    val channelsMap = hashMapOf<String, String>()

    fun logError(throwable: Throwable?) {
        DebugLogger.error("Error Occurred : ${throwable?.message}")
    }

    /**
     *  Returns the id of the currently selected class.
     */
    fun getCurrentUserKey(): String {
        return classesRepository
            .selectedClass.value.content
            .id
    }


    suspend fun insertOnDb(items: List<ChatThread>) {
        // attachmentCount is parsed back from a String with toInt(), which throws
        // NumberFormatException for text that is not a whole number.
        val chats = items.map { chatThread ->
            ChatEntity(

                id = chatThread.id,
                termId = chatThread.termId,
                classId = chatThread.classId,
                channel = chatThread.channel,
                title = chatThread.title,
                attachmentCount = chatThread.attachmentCount.toInt(),
                lastMessageSent = chatThread.lastMessageSent,
                lastMessageSentAt = chatThread.lastMessageSentAt,
                unreadMessages = chatThread.unreadMessages,
                unreadMessagesCount = chatThread.unreadMessagesCount,
                totalParticipants = chatThread.totalParticipants,
                flaggedMessageCount = chatThread.flaggedMessageCount,
                isFlagged = chatThread.isFlagged,
                wards = chatThread.wards,
                sentBy = chatThread.sentBy,
            )
        }

        val participant = items.flatMap { chatThread ->
            chatThread.participants.map { participant ->
                ParticipantEntity(
                    id = participant.id,
                    firstName = participant.firstName,
                    lastName = participant.lastName,
                    email = participant.email,
                    avatarUrl = participant.avatarUrl,
                    type = participant.participantType,
                    userId = participant.userId
                )
            }
        }

        // Threads, plus the participants of all threads, are written in one call first. The
        // per-thread cross references built below are then passed to deleteChats, one call per
        // thread.
        database.replaceChats(chats, participant)
        items.forEach { chatThread ->
            val crossRef = chatThread.participants.map { participant ->
                ParticipantChatThreadCrossRef(
                    chatThreadId = chatThread.id,
                    userId = participant.userId,
                )
            }
            database.deleteChats(crossRef)
        }

    }

    suspend fun setChatThreadAsRead(chatThreadId: String) {
        val chatEntity = database.getChat(chatThreadId)
        chatEntity?.unreadMessages = false
        chatEntity?.unreadMessagesCount = 0

        // When no row exists for the id, the function returns before writing anything.
        database.insertChat(chatEntity ?: return)

    }

    fun updateToken(token: String) {
        // An empty token, or one equal to the current value, clears the token to null; with "p2"
        // stored, updateToken("p2") gives null while updateToken("p3") stores "p3".
        if (token == _tokenFlow.value || token.isEmpty()) {
            _tokenFlow.value = null
            return
        }
        _tokenFlow.value = token
    }

    companion object {
        val supportedChatTypes = listOf(1, 3, 4, 6, 8)
    }

    /** A page of the class chat threads from the server, from the given page token. */
    fun getMessagesList(isNewQuery: Boolean, targetPageToken: String?, noOfMessages: Int): Flow<UiState<ChatList>> =
        flow(FetchMessagesListFlow(isNewQuery, targetPageToken, this, noOfMessages))

    /** Listens on each thread's socket, refreshing the list when a message comes in. */
    fun listenForIncomingMessages(scope: CoroutineScope, chatThreadIds: List<String>) {
        // Each id gets its own coroutine in the caller's scope, so a repeated id starts a second
        // listener; listen receives the launched coroutine's scope.
        chatThreadIds.forEach { id ->
            scope.launch { IncomingMessagesListener(this@MessagesListRepository, id, scope).listen(this) }
        }
    }

    /** Closes the threads' sockets when the list screen goes away. */
    fun onDestroy() {
        // Code 1000 is the WebSocket normal-closure status; channels with no connection or socket
        // are skipped, and both maps are emptied afterwards.
        chatsMap.values.forEach { it.connection?.webSocket?.close(1000, null) }
        chatsMap.clear()
        channelsMap.clear()
    }
}
