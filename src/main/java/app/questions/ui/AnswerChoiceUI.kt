/*
 * Holds one answer choice, and withSelected returns a copy with only the selection changed.
 */
package app.questions.ui

data class AnswerChoiceUI(
    val id: String,
    val questionId: String,
    val title: String,
    val isSelected: Boolean
) {
    fun withSelected(selected: Boolean) : AnswerChoiceUI {
        return this.copy(isSelected = selected)
    }
}
