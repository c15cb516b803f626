/*
 * Describes one form element with its type, position, required flag, character limit and dropdown
 * flag.
 */
package bb

data class FormV2Element(
    val id: String,
    val title: String,
    val position: Int,
    val elementType: String,
    val description: String,
    val isRequired: Boolean,
    val charactersLimit: Int,
    val isDropdown: Boolean,
    val dateTimeType: String?,
    var elementChoices: List<ElementChoice>?,
    var leftLabel: String?,
    var rightLabel: String?,
    var upperBound: Int?,
)
