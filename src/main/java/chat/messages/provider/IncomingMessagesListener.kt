/*
 * Subscribes to live updates for one chat thread over a web socket and, when a relevant update
 * arrives, runs a forced refresh of the message list into the database. listen either reuses the
 * channel cached in the repository for the thread, or builds a subscription payload, opens a
 * socket and caches the socket and its subscription id. Each received frame is parsed, and
 * supported, valid updates launch a MessagesPagerCollector, which stores each page of chat threads
 * and saves the next page token. Both classes share repository state: the channel maps, the token
 * flow and the database.
 */
package chat.messages.provider

import com.branelor.chat.message_thread.provider.repository.remote.models.SubscriptionInit
import com.google.gson.Gson
import app.chat.dto.MercuryResponseDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.DebugLogger
import extensions.isValid
import java.util.UUID

class IncomingMessagesListener(
    private val repository: MessagesListRepository,
    private val chatThreadId: String,
    private val scope: CoroutineScope,
) {
    suspend fun listen(receiverScope: CoroutineScope) {
        // A cached entry whose value is null makes listen return without opening a socket.
        val channel = if (repository.chatsMap.containsKey(chatThreadId)) {
            repository.chatsMap[chatThreadId] ?: return
        } else {
            val token = UUID.randomUUID().toString()
            val webSocketFactory = repository.webSocketFactory
            val query = Gson().toJson(
                SubscriptionInit()
            )
                .replace("\\\\n", "")
                .replace("\\\\u003d", "=")

            // Escaping keeps a quote or backslash in the thread id from ending the nested literal
            // early.
            val safeThreadId = chatThreadId.escapeForQuery()
            val payload =
                """
                {
                    "id": "$token",
                    "payload": {
                        "extensions": {},
                        "query": "subscription { monitorIDs( idPairs: [{id:\"$safeThreadId${QUERY_PART_1}$safeThreadId${QUERY_PART_2}$safeThreadId${QUERY_PART_3}$safeThreadId${QUERY_PART_4}$safeThreadId${QUERY_PART_5}$safeThreadId${QUERY_PART_6}]) { id chan body dropped } }",
                        "variables": {}
                    },
                    "type": "start"
                }
                """.trimIndent()

            // The socket is created in the caller's receiverScope and is given both the Gson query
            // and the start payload.
            val tmpChannel = webSocketFactory.create(
                scope = receiverScope,
                payload = listOf(query, payload),
            )
            // These are cached after creation, so a later call for the same thread reuses this
            // socket instead of subscribing again.
            repository.channelsMap[chatThreadId] = token
            repository.chatsMap[chatThreadId] = tmpChannel
            tmpChannel
        }
        channel.incoming?.let { receiveChannel ->
            try {
                // Iterating does not cancel the channel when the loop ends or throws, so a cached
                // channel stays usable for later callers.
                for (message in receiveChannel) {
                    // A frame carrying an error is logged and the loop keeps reading.
                    when (val error = message.error) {
                        null -> {
                            DebugLogger.log("Incoming message: ${message.message?.content}")
                            try {
                                val json = Gson().fromJson(
                                    message.message?.content,
                                    MercuryResponseDTO::class.java
                                )
                                if (json != null) {
                                    val isSupported = MessagesListRepository.supportedChatTypes.contains(
                                        json.dataDTO?.monitorIDs?.channel
                                    )
                                    val hasValidData = json.dataDTO?.monitorIDs?.body.isValid()

                                    if (isSupported && hasValidData) {
                                        // This is launched in the constructor's scope, so paging
                                        // does not hold up reading the next frame.
                                        scope.launch {
                                            MessagesPagerCollector(repository).collect()
                                        }
                                    }
                                }

                            } catch (e: Exception) {
                                // Parse failures are logged with the raw content and do not end
                                // the loop.
                                DebugLogger.error(e.toString())
                                DebugLogger.log("Collecting: ${message.message?.content}")
                            }

                        }

                        else -> {
                            repository.logError(error)
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception from the channel itself ends listen after being logged.
                repository.logError(e)
            }
        }
    }

    class MessagesPagerCollector(private val repository: MessagesListRepository) {
        suspend fun collect() {
            val currentToken = repository.tokenFlow.value
            val newPager = FetchMessagesListFlow(
                isForceRefresh = true,
                newPageToken = currentToken,
                repository = repository,
                defaultPageSize = 20,
            )
            // collectLatest cancels handling of a result when a newer one arrives; a result
            // without data is skipped, and otherwise its threads are stored and the next page
            // token is saved.
            flow(newPager).collectLatest { pagingResult ->
                val response = pagingResult.data ?: return@collectLatest
                repository.insertOnDb(response.chatThreads)
                repository.updateToken(response.nextPageToken)
            }
        }
    }

    companion object {
        /**
         * The escaped thread id is repeated before each part, pairing it with each chan value in
         * the idPairs list.
         */
        private const val QUERY_PART_1 = """\", chan: 1},{id:\""""
        private const val QUERY_PART_2 = """\", chan: 2},{id:\""""
        private const val QUERY_PART_3 = """\", chan: 3},{id:\""""
        private const val QUERY_PART_4 = """\", chan: 4},{id:\""""
        private const val QUERY_PART_5 = """\", chan: 8},{id:\""""
        private const val QUERY_PART_6 = """\", chan: 6}"""

        // The id sits in a GraphQL string literal that is itself nested in a JSON string
        private fun String.escapeForQuery(): String =
            replace("\\", "\\\\\\\\").replace("\"", "\\\\\\\"")
    }
}
