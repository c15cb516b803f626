/*
 * Builds the JSON body asking for a message to be translated into a target language, with value
 * equality over both fields.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

/**
 * The target language goes out under "language_to_translate"; both values are private, so Gson
 * reads them by reflection and callers cannot read them back.
 */
class TranslateMessageRequestDTO(
    @SerializedName("message_id")
    private val messageId: String,

    @SerializedName("language_to_translate")
    private val solicitedLanguagueISO: String


) {
    override fun toString(): String =
        "TranslateMessageRequestDTO(messageId=$messageId, solicitedLanguagueISO=$solicitedLanguagueISO)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TranslateMessageRequestDTO) return false

        if (messageId != other.messageId) return false
        if (solicitedLanguagueISO != other.solicitedLanguagueISO) return false

        return true
    }

    /**
     * Both fields are non-null, so each hash is taken directly: result = 31*hash(messageId) +
     * hash(language).
     */
    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + solicitedLanguagueISO.hashCode()
        return result
    }


}
