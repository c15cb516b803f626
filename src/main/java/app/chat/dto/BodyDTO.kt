/*
 * Gson wrapper whose optional payload key holds a single MessageDTO.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

data class BodyDTO(
    @SerializedName("payload") val payload: MessageDTO? = null,
)
