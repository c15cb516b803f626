/*
 * Thread association for Gson; id and type get non-null defaults when built in Kotlin.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

data class ChatThreadAssociationDTO(
    @SerializedName("id") val id: String = "",
    @SerializedName("type") val type: String = "RESOURCE_TYPE_UNSPECIFIED"
)
