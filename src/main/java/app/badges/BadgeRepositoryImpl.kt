/*
 * Keeps an in-memory badge list in sync with the server over GraphQL and a realtime socket.
 * initSubscription loads a snapshot with a query. It then opens a socket, sends an init message
 * and a subscribe command tagged with a fresh UUID, and merges each pushed badge into the list,
 * also exposing it as the selected badge. disconnectSubscription sends an unsubscribe command only
 * once that UUID exists, then closes and drops the socket.
 */
package app.badges

import app.auth.repository.AuthRepository
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.branelor.badges.remote.models.BadgeSubscriptionDisconnectCommand
import com.branelor.badges.remote.models.SubscriptionInit
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.net.URL
import java.util.UUID
import logging.DebugLogger
import mapper.BadgeMapper
import app.badges2.Badge
import app.realtime.RealtimeSocketFactory
import app.socket.ListenerCommandSender

class BadgeRepositoryImpl(private val apiClientId: Int, private val authRepository: AuthRepository, private val connector: ApiClientProvider, private val mapper: BadgeMapper, private val webSocketFactory: RealtimeSocketFactory) : BadgeRepository {

    /**
     * Set only after the socket is opened and the init message is sent. disconnectSubscription
     * checks isInitialized, so a repository that never subscribed closes without sending an
     * unsubscribe command.
     */
    private lateinit var subscriptionId: UUID

    /**
     * Built once from the constructor id, so 42 gives "urn:examplevendor:global:sso:client:42".
     * The same value is sent as the client id in the query, the mutation and the subscribe
     * command.
     */
    private val urnClientId: String = "urn:examplevendor:global:sso:client:$apiClientId"

    private val _badges: MutableStateFlow<List<Badge>> = MutableStateFlow(emptyList())

    private var socketSession: ListenerCommandSender? = null

    override val badges: StateFlow<List<Badge>> = _badges.asStateFlow()

    private val _selectedBadge = MutableStateFlow<Badge?>(null)
    override val selectedBadge: StateFlow<Badge?> = _selectedBadge.asStateFlow()

    override suspend fun fetchBadges(
        classId: String,
        badgeType: String
    ): Response<ResetBadgeCountMutation.Data> {
        // A null user id is sent as an empty string. await suspends until the response arrives,
        // and a failed call is not caught here, so the caller must handle it.
        val badgeCall = connector.client.mutate(
            ResetBadgeCountMutation(
                userId = authRepository.userId.value.orEmpty(),
                clientId = urnClientId,
                classId = classId,
                badgeType = badgeType
            )
        )
        return badgeCall
            .await()
    }

    /**
     * Only the host part of the factory's socket URL is passed to the subscribe command.
     */
    private val urlHost: String
        get() = URL(webSocketFactory.url.orEmpty()).host ?: ""

    override suspend fun initSubscription(scope: CoroutineScope) {

        try {
            // A failed snapshot query clears the list instead of throwing, so the socket step
            // below still runs.
            val initialBadges = connector.client
                .query(
                    GetUserBadgesQuery(
                        user_id = authRepository.userId.value.orEmpty(),
                        client_id = urnClientId
                    )
                )
                .await()

            val mappedBadges = initialBadges.data?.let {
                mapper.mapBadgesFromResponse(it.getUserBadges?.badges)
            } ?: emptyList()

            _badges.value = mappedBadges
        } catch (e: ApolloException) {
            _badges.value = emptyList()
        }

        try {
            socketSession = webSocketFactory.createConnection(scope)

            // Strip escaped newlines and restore escaped '=' signs in the JSON payload
            val subscriptionInit = Gson()
                .toJson(SubscriptionInit())
                .replace("\\\\n", "")
                .replace("\\\\u003d", "=")

            socketSession?.send(subscriptionInit)

            subscriptionId = UUID.randomUUID()

            socketSession?.send(
                mapper.mapSubscribeCommand(
                    urnClientId,
                    authRepository.userId.value,
                    authRepository.getUserToken(),
                    urlHost,
                    subscriptionId
                )
            )

            // consumeEach suspends until the message channel closes, so this call does not return
            // while the subscription is live and the caller's coroutine stays busy.
            socketSession?.messages?.consumeEach { messageEvent ->
                if (messageEvent.error != null) {
                    DebugLogger.error("Error Occurred", messageEvent.error)
                } else {
                    messageEvent.message?.content?.let { messageContent ->
                        try {
                            // Every successfully mapped message replaces the selected badge, even
                            // when the mapper returns null.
                            val messageBadge = mapper.mapBadgeFromSubscriptionMessage(content = messageContent)
                            _selectedBadge.value = messageBadge

                            // Only entries already in the list are replaced, matched on classId
                            // and badgeType. A pushed badge with no match is not added, and a null
                            // badge leaves the list unchanged.
                            val updatedBadges = _badges.value.map { badge ->
                                if (
                                    messageBadge != null &&
                                    messageBadge.classId == badge.classId &&
                                    messageBadge.badgeType == badge.badgeType
                                ) {
                                    messageBadge
                                } else {
                                    badge
                                }
                            }

                            _badges.value = updatedBadges

                        } catch (e: Exception) {
                            // A message that fails to map is logged and skipped, and the loop
                            // keeps consuming.
                            DebugLogger.log(e.message.toString())
                        }
                    }
                }
            }

        } catch (e: Exception) {
            DebugLogger.error("Error Occurred", e)
        }
    }

    override fun disconnectSubscription() {
        if (::subscriptionId.isInitialized) {
            socketSession?.send(
                Gson()
                    .toJson(
                        BadgeSubscriptionDisconnectCommand(
                            id = subscriptionId.toString()
                        )
                    )
            )
        }
        // Nulling the session makes later send calls do nothing until the next initSubscription.
        socketSession?.close()
        socketSession = null
    }

}
