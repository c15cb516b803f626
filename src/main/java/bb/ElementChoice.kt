/*
 * Holds one selectable option, tied to its question by questionId.
 */
package bb

data class ElementChoice(
    val questionId: Int,
    val id: String,
    val title: String,
)
