/*
 * Wraps the payload found under the top-level "data" key of a response. Equality and hash go
 * through that payload, so a missing payload hashes to 0 and is equal only to another missing one.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

class MercuryResponseDTO {
    @SerializedName("data")
    val dataDTO: DataDTO? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MercuryResponseDTO) return false

        if (dataDTO != other.dataDTO) return false

        return true
    }

    override fun hashCode(): Int {
        return dataDTO?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MercuryResponseDTO(dataDTO=$dataDTO)"
    }
}
