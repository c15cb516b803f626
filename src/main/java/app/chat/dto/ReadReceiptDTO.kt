/*
 * Records that a participant read a message, keeping the time as the raw string from "read_at" or
 * "readAt" without parsing it. Equality compares the whole nested ParticipantDTO, so two receipts
 * for the same reader differ if that reader's name differs between them.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

class ReadReceiptDTO {

    @SerializedName("participant")
    val participant: ParticipantDTO? = null

    @SerializedName(value = "read_at", alternate = ["readAt"])
    val readAt: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadReceiptDTO) return false

        if (participant != other.participant) return false
        if (readAt != other.readAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = participant?.hashCode() ?: 0
        result = 31 * result + (readAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReadReceiptDTO(participant=$participant, readAt=$readAt)"
    }
}
