/*
 * Describes one incentive as read from JSON; id, icon and timestamp keys also accept snake_case,
 * title, value and type match one name only, and createdAt stays an unparsed string.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class IncentiveDto(
    @SerializedName(value = "incentiveId", alternate = ["incentive_id"])
    val incentiveId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("value")
    val value: Int? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName(value = "iconUrl", alternate = ["icon_url"])
    val iconUrl: String? = null,
    @SerializedName(value = "createdAt", alternate = ["created_at"])
    val createdAt: String? = null
) {
    override fun toString(): String =
        "IncentiveDTO(id=$incentiveId, title=$title, value=$value, type=$type, icon=$iconUrl, createdAt=$createdAt)"
}
