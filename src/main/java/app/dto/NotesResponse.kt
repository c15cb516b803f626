/*
 * Wraps the notes array; a response without a notes key yields null.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class NotesResponse(
    @SerializedName("notes")
    val notes: List<NoteDto>? = null
) {
    override fun toString(): String = "NotesResponseDTO(notes=$notes)"
}
