package app.chat.messagethread

import domain.chat.ChatThread
import app.chat.dto.CreateChatThreadRequestBodyDTO
import chat.model.ChatThreadDTO
import app.network2.NetworkBoundResource

/**
 * Creates a thread remotely and stores its participants; the bundled repository supplies api and
 * mapper.
 */
class ThreadRemoteBoundResource(
    private val repository: MessagesThreadRepository,
    private val chatThreadId: String,
    private val participantIds: ArrayList<String>,
) : NetworkBoundResource<ChatThread, ChatThreadDTO>() {
    override fun toDomainModel(dto: ChatThreadDTO): ChatThread =
        repository.mapper.toConversation(dto)

    override suspend fun fetchRemote() = repository.api.createChatThread(
        CreateChatThreadRequestBodyDTO(
            chatThreadId, participantIds
        )
    )

    override suspend fun saveResult(data: ChatThread) =
        repository.insertParticipants(data.participants)

    /**
     * Always false, so fetchRemote runs only if the base class ignores this flag.
     */
    override fun shouldFetch(): Boolean = false
    /**
     * A missing result becomes an empty ChatThread instead of null.
     */
    override fun emptyOnNull(data: ChatThread?): ChatThread = data ?: ChatThread()
}
