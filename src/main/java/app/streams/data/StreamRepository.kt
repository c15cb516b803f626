/*
 * Translates a single stream post into the device language and reports it as UI states. The two
 * list requests in this package reach the network through this class's api property.
 */
package app.streams.data

import app.network2.getResource
import app.stream.model.TranslatedPost
import classroom.stream.StreamApi
import classroom.stream.TranslatePostRequestDTO
import feature.flags.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Locale

/**
 * The class stream: its pages (through [StreamsRequest] and [PublishedStreamsRequest]) and the
 * translation of one post into the device language.
 */
class StreamRepository(val api: StreamApi) {

    /**
     * This is a cold flow, so each collector starts it again. Each run emits Loading with no data,
     * then exactly one final state. The request carries the language code from
     * Locale.getDefault(), so a locale change gives a different translation.
     */
    fun translatePost(streamId: String, type: String): Flow<UiState<TranslatedPost?>> = flow {
        emit(UiState.Loading(null))
        val state = getResource {
            api.translateStream(streamId, TranslatePostRequestDTO(streamId, Locale.getDefault().language))
        }
        // A response without data gives a null post. A missing streamId falls back to the
        // requested one, and a missing title or content becomes an empty string.
        val post = state.data?.let {
            TranslatedPost(it.streamId ?: streamId, it.title.orEmpty(), it.content.orEmpty(), type)
        }
        // An error keeps the post, if any, with its message and code. Every other state, even one
        // with null data, is reported as Success.
        emit(
            when (state) {
                is UiState.Error -> UiState.Error(post, state.message, state.errorCode)
                else -> UiState.Success(post)
            }
        )
    }
}
