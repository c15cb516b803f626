package model

/**
 * A student the signed-in rooms user can act for (the user itself or a parent's ward).
 */
data class SelectedStudent(
    val id: String = "",
    val name: String = "",
    val color: String = ""
) {
    /** The ward's id, as the student screens name it. */
    val studentId: String get() = id
}
