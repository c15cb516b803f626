/*
 * Sends the translation request; the text argument is used both as the path argument and as
 * messageId in the body.
 */
package app.chat.messagethread

import app.chat.dto.TranslateMessageRequestDTO

suspend fun MessagesThreadRepository.translateMessageRequestCoroutine(
    textToTranslate: String,
    language: String
) = api.translateMessage(
    textToTranslate, TranslateMessageRequestDTO(
        messageId = textToTranslate,
        solicitedLanguagueISO = language
    )
)
