/*
 * One stream entry, with its type, message, poster and term, plus the object, class and district
 * ids.
 */
package app.stream.model

data class StreamDomain(
    val id: String,
    val type: StreamType,
    val message: StreamItem,
    val streamObjectId: String,
    val classId: String,
    val districtId: String,
    val postedBy: PostedBy,
    val term: String
)
