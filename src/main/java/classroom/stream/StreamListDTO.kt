/*
 * Wraps one page of stream items with cursors for the neighbouring pages.
 */
package classroom.stream

import app.remote.dto.RoomsMetaResponse
import com.google.gson.annotations.SerializedName

/**
 * meta accepts "page_info" or "pageInfo" when read, but is written as "page_info".
 */
data class StreamListDTO(
    @SerializedName("streamObjects") val streamList: List<StreamDTO>? = null,
    @SerializedName("nextPageToken") val nextPageToken: String? = null,
    @SerializedName("previousPageToken") val previousPageToken: String? = null,
    @SerializedName(value = "page_info", alternate = ["pageInfo"]) val meta: RoomsMetaResponse? = null
)
