package forms.models

/**
 * One choice of a form question; isSelected follows the user's pick.
 */
data class AnswerOption(
    val questionId: Int,
    val id: Int,
    val label: String,
    var isSelected: Boolean = false
)
