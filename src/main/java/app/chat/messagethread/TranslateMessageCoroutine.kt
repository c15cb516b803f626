/*
 * Turns a translation request into a UI flow: it emits Loading first, then maps getResource's
 * outcome to either a Success holding TranslatedMessageContent or an Error.
 */
package app.chat.messagethread

import app.chat.dto.TranslateMessageResponseDTO
import app.network2.getResource
import extensions.orZero
import domain.chat.TranslatedMessageContent
import feature.flags.UiState
import kotlinx.coroutines.flow.flow

fun MessagesThreadRepository.translateMessageCoroutine(
    textToTranslate: String,
    language: String
) = flow {
    emit(UiState.Loading(null))
    val response = getResource {
        translateMessageRequestCoroutine(
            textToTranslate,
            language
        )
    }
    // Any other state from getResource emits nothing, so the collector sees only Loading.
    when (response) {
        is UiState.Success -> {
            val translated = response.data as TranslateMessageResponseDTO?
            val translatedMessage = translated?.content ?: ""
            // A null body or null fields become empty strings, so a null body yields
            // TranslatedMessageContent with two empty strings.
            val messageId = translated?.messageId ?: ""
            emit(UiState.Success(data = TranslatedMessageContent(translatedMessage, messageId)))
        }
        is UiState.Error -> emit(UiState.Error(data = null, message = response.message.orEmpty(),
            errorCode = response.errorCode.orZero()))

        else -> {}
    }
}
