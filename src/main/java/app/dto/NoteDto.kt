/*
 * Carries one class note with its nested author, which Gson decodes as an AuthorDto; the timestamp
 * stays a raw string, and keys missing from the JSON leave null fields.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class NoteDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName(value = "classId", alternate = ["class_id"])
    val classId: String? = null,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("author")
    val author: AuthorDto? = null,
    @SerializedName(value = "createdAt", alternate = ["created_at"])
    val createdAt: String? = null
) {
    override fun toString(): String =
        "NoteDTO(id=$id, classId=$classId, note=$note, author=$author, createdAt=$createdAt)"
}
