package classroom.stream

import app.remote.dto.RoomsMetaResponse
import ep.c_2

/**
 * meta is read from either key, page_info or pageInfo. streamList may be null, not only empty.
 */
data class StreamListDTO(
    @c_2("streamObjects") val streamList: List<StreamDTO>? = null,
    @c_2("nextPageToken") val nextPageToken: String? = null,
    @c_2("previousPageToken") val previousPageToken: String? = null,
    @c_2(value = "page_info", alternate = ["pageInfo"]) val meta: RoomsMetaResponse? = null
)
