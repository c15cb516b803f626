/*
 * Holds a behavior note read with Gson, which also accepts snake_case keys for classId and
 * createdAt.
 */
package behavior.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so with no arguments the author is a PbisAuthor with all fields
 * empty.
 */
data class PbisNote(
        @SerializedName("id") val id: String = "",
        @SerializedName(
                alternate = ["class_id"],
                value = "classId"
        ) val classId: String = "", @SerializedName("note") val note: String = "",
        @SerializedName("author") val author: PbisAuthor = PbisAuthor(),
        @SerializedName(alternate = ["created_at"], value = "createdAt") val createdAt: String = ""
)
