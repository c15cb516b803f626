/*
 * Holds a record with an id, a numeric channel and a string body, read from the keys "id", "chan"
 * and "body", and compares, hashes and prints all three.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

class MonitorIDsDTO {

    /**
     * Private, so outside code sees it only through equals, hashCode and toString.
     */
    @SerializedName("id")
    private val id: String? = null

    /**
     * Stays 0 when "chan" is missing, through the no-argument constructor; a JSON null yields
     * null.
     */
    @SerializedName("chan")
    val channel: Int? = 0

    @SerializedName("body")
    val body: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonitorIDsDTO) return false

        if (id != other.id) return false
        if (channel != other.channel) return false
        if (body != other.body) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MonitorIDsDTO(" +
                "id=$id, " +
                "chan=$channel, " +
                "body=$body" +
                ")"
    }
}
