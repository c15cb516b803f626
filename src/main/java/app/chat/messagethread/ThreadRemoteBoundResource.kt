/*
 * Creates a chat thread remotely via the repository's api using the given id and participant ids,
 * maps the returned DTO with the repository's mapper and stores the thread's participants locally
 * through the repository.
 */
package app.chat.messagethread

import domain.chat.ChatThread
import app.chat.dto.CreateChatThreadRequestBodyDTO
import chat.model.ChatThreadDTO
import network.NetworkOnlyResource

class ThreadRemoteBoundResource(
    private val repository: MessagesThreadRepository,
    private val chatThreadId: String,
    private val participantIds: ArrayList<String>,
) : NetworkOnlyResource<ChatThread, ChatThreadDTO>() {
    override fun fromCloud(dto: ChatThreadDTO): ChatThread =
        repository.mapper.toConversation(dto)

    override suspend fun fetchFromNetwork() = repository.api.createChatThread(
        CreateChatThreadRequestBodyDTO(
            chatThreadId, participantIds
        )
    )

    override suspend fun saveCallResult(data: ChatThread) =
        repository.insertParticipants(data.participants)

    /**
     * Always false; a network-only resource fetches whatever this says.
     */
    override fun shouldFetch(disk: ChatThread?): Boolean = false
    /**
     * No local thread yields an empty ChatThread rather than null.
     */
    override fun fromDisk(data: ChatThread?): ChatThread = data ?: ChatThread()
}
