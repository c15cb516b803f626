/*
 * Holds the JSON body sent to find a chat thread by class, client and participant list, and gives
 * it value semantics, so two bodies with the same three fields compare and hash alike. Gson writes
 * the name in each value attribute and also accepts the alternate spelling when reading.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

class FindChatThreadRequestBodyDTO(

    classId: String,
    participantIds: List<String>,
    clientId: String,

) {
    /**
     * Written as "class_id"; a body carrying "classId" still deserializes into this field.
     */
    @SerializedName(value = "class_id", alternate = ["classId"])
    private val classId: String = classId

    @SerializedName(value = "client_id", alternate = ["clientId"])
    private val clientId: String = clientId

    /**
     * Unlike the other two fields, the primary key here is camelCase and the snake_case form is
     * the alternate.
     */
    @SerializedName(value = "participantUserIds", alternate = ["participant_user_ids"])
    private val participantIds: List<String> = participantIds

    override fun toString(): String {
        return "FindChatThreadRequestBodyDTO(" +
                "classId=$classId, " +
                "clientId=$clientId, " +
                "participantIds=$participantIds" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FindChatThreadRequestBodyDTO) return false
        if (classId != other.classId) return false
        if (clientId != other.clientId) return false
        if (participantIds != other.participantIds) return false
        return true
    }

    /**
     * Folds hashes in declaration order with multiplier 31, so for hashes a, b, c the result is
     * 31*(31*a+b)+c, wrapping on Int overflow; the list hash also depends on element order.
     */
    override fun hashCode(): Int {
        var result = classId.hashCode()
        result = 31 * result + clientId.hashCode()
        result = 31 * result + participantIds.hashCode()
        return result
    }
}
