/*
 * Body of the flow built by MessagesListRepository.getMessagesList: it fetches one page of chat
 * threads from the API and emits one success or error state, or nothing.
 */
package chat.messages.provider

import feature.flags.Resource
import feature.flags.UiState
import app.network2.getNetworkResource
import chat.threads.model.ChatList
import kotlinx.coroutines.flow.FlowCollector

class FetchMessagesListFlow(
    private val isForceRefresh: Boolean,
    private val newPageToken: String?,
    private val repository: MessagesListRepository,
    private val defaultPageSize: Int
) : suspend (FlowCollector<UiState<ChatList>>) -> Unit {

    override suspend operator fun invoke(flow: FlowCollector<UiState<ChatList>>) {

        // Only a forced refresh or a non-blank page token starts a request; otherwise the flow
        // completes without emitting.
        if (isForceRefresh || !newPageToken.isNullOrBlank()) {

            val resource = getNetworkResource {
                repository.api.getChatThreads(
                    newPageToken.orEmpty(),
                    defaultPageSize
                )
            }

            // Mapping happens before the outcome is checked, so an error state still carries what
            // the mapper built from resource.data.
            val result = repository.mapper.buildChatDetails(resource.data, repository.userId)

            if (resource is Resource.Success) {

                flow.emit(
                    UiState.Success(result)
                )
            } else {
                flow.emit(
                    UiState.Error(result, resource.message, resource.errorCode)
                )
            }
        }

    }

}
