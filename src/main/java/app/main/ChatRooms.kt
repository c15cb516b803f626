/*
 * Groups room types and a Gson-mapped payload. Each room type keeps its vararg constructor strings
 * as a list of room names, and the payload names a class, a chat thread and a resource.
 */
package app.main

import com.google.gson.annotations.SerializedName

class ChatRooms {

    enum class RoomType(vararg names: String) {
        CHAT("rooms_chat"),
        CLASSWORK("rooms_classwork"),
        STREAM("rooms_announcement");

        val roomNames = listOf(*names)

        companion object
    }

    data class Content(
        @SerializedName("class_id") val classId: String,
        @SerializedName("chat_thread_id") val threadId: String,
        @SerializedName("resource_id") val resourceId: String
    )
}
