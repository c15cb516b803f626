package classroom.stream

import com.google.gson.h_2
import ep.c_2

/**
 * Every field, postedBy included, may be null, so readers must check before use. message is typed
 * h_2, not String.
 */
data class StreamDTO(
    @c_2("id") val id: String? = null,
    @c_2("streamType") val streamType: String? = null,
    @c_2("message") val message: h_2? = null,
    @c_2("streamObjectId") val streamObjectId: String? = null,
    @c_2("classId") val classId: String? = null,
    @c_2("districtId") val districtId: String? = null,
    @c_2("postedBy") val postedBy: PostedByDTO? = null,
    @c_2("termId") val termId: String? = null
)
