/*
 * Gson model of an association; id, text and type all default to null.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

data class AssociationDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("type") val type: String? = null,
)
