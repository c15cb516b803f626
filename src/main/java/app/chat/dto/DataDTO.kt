/*
 * Gson model holding an optional monitorIDs object, null when the key is absent.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

data class DataDTO(
    @SerializedName("monitorIDs") val monitorIDs: MonitorIDsDTO? = null,
)
