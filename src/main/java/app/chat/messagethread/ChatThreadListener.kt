/*
 * Opens one subscription socket per thread, or reuses the one already stored in the repository's
 * socket map, then reads its events until the channel ends or fails. Each event is read as a
 * MercuryResponseDTO, its inner body as a BodyDTO, and the payload is mapped to a message.
 * MessageFlowMapper turns the DAO's stored rows into domain messages, so an echo of the current
 * user's own message can be matched by deliveryId. Results land in shared repository state:
 * latestThreadId, latestMessage, connectionState, inserted messages and seen updates.
 */
package app.chat.messagethread

import app.chat.dto.BodyDTO
import app.chat.dto.MercuryResponseDTO
import chat.entity.MessageAndParticipant
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.chat.message_thread.provider.repository.remote.models.SubscriptionInit
import com.google.gson.Gson
import extensions.isValid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.stateIn
import logging.DebugLogger
import mapper.MessageMapper

class ChatThreadListener(
    private val repository: MessagesThreadRepository,
    private val threadId: String,
    private val currentUserId: String
) {

    private class MessageFlowMapper(
        private val flow: Flow<List<MessageAndParticipant>?>,
        private val repository: MessagesThreadRepository
    ) : Flow<List<Message>> {
        class MessageMapCollector(
            private val collector: FlowCollector<List<Message>>,
            private val repository: MessagesThreadRepository
        ) : FlowCollector<List<MessageAndParticipant>?> {
            /**
             * A null list from the DAO is emitted as an empty list, so downstream lookups never
             * see null.
             */
            override suspend fun emit(value: List<MessageAndParticipant>?) {
                collector.emit(value.orEmpty().map { MessageMapper.toMessage(it) })
            }
        }

        override suspend fun collect(collector: FlowCollector<List<Message>>) {
            flow.collect(MessageMapCollector(collector, repository))
        }
    }

    suspend fun listen(scope: CoroutineScope) {
        // The socket is stored under threadId before events are read, so a later call for the same
        // thread reuses it instead of subscribing again.
        val socket = if (repository.socketsByThreadId.containsKey(threadId).not()) {
            val id = repository.chatThreadMercuryId
            val chatThreadId = threadId
            // Init payload followed by the subscription to the thread's channels
            val created = repository.webSocketFactory.create(
                scope,
                listOf(
                    Gson().toJson(SubscriptionInit())
                        .replace("\\\\n", "")
                        .replace("\\\\u003d", "="),
                    "{\n    \"id\": \"$id\",\n    \"payload\": {\n        \"extensions\": {},\n        \"query\": \"subscription { monitorIDs( idPairs: [{id:\\\"$chatThreadId\\\", chan: 1},{id:\\\"$chatThreadId\\\", chan: 2},{id:\\\"$chatThreadId\\\", chan: 3},{id:\\\"$chatThreadId\\\", chan: 8},{id:\\\"$chatThreadId\\\", chan: 6}]) { id chan body dropped } }\",\n        \"variables\": {}\n    },\n    \"type\": \"start\"\n}"
                )
            )
            repository.socketsByThreadId[threadId] = created
            created
        } else {
            // If the key exists but maps to null, listen returns without reading any events.
            repository.socketsByThreadId[threadId] ?: return
        }

        val message = repository.dao.observeMessages(threadId)
        val messageFlow = MessageFlowMapper(message, repository)
        // The suspending stateIn waits for the first DAO emission, so messages.value holds a
        // snapshot of stored messages before the first socket event is handled.
        val messages = messageFlow.stateIn(repository.coroutineScope)
        try {
            for (event in socket.incoming) {
                val error = event.error
                if (error != null) {
                    repository.logError(error)
                } else {
                    val message = event.message
                    DebugLogger.log("Incoming message: ${message?.content}")
                    try {
                        val mercury =
                            Gson().fromJson(
                                message?.content,
                                MercuryResponseDTO::class.java
                            ) ?: continue
                        val messageToReceive = Gson().fromJson(
                            mercury.dataDTO?.monitorIDs?.body,
                            BodyDTO::class.java
                        )
                        val messageDto =
                            repository.mapper.toMessageFromResponse(messageToReceive?.payload)
                        // Only messages authored by the current user are checked against already
                        // stored messages by deliveryId; a match publishes it as the latest thread
                        // and message.
                        if (currentUserId == messageDto.createdBy.id) {
                            val existsItem =
                                messages.value.any { it.deliveryId == messageDto.deliveryId }
                            if (existsItem) {
                                repository.latestThreadId.value = messageDto.chatThreadId
                                repository.latestMessage.value = messageDto
                            }
                        }
                        // Channels 2 and 6 are subscribed to but fall through here with no effect;
                        // any other channel value, including null, is also ignored.
                        when (mercury.dataDTO?.monitorIDs?.channel) {
                            // Channel 1 inserts the message only when its author id passes
                            // isValid.
                            1 -> if (messageDto.createdBy.id.isValid()) {
                                repository.insertMessage(messageDto)
                            }

                            3, 8 -> {
                                repository.connectionState.value = MessagesThreadRepository.ThreadState.Update
                                repository.updateMessageSeen(messageDto.isFlagged, messageDto)
                            }
                        }
                    } catch (ex: Exception) {
                        DebugLogger.error(ex.toString())
                        DebugLogger.log("Collecting: ${message?.content}")
                    }
                }
            }
        } catch (ex: Exception) {
            repository.logError(ex)
        }
    }
}
