/*
 * Note display state with an isExpanded flag; no field has a default.
 */
package app.ui.state

data class PbisNoteUI(
    val id: String,
    val teacherId: String,
    val body: String,
    val date: String,
    val isExpanded: Boolean,
)
