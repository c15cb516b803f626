/*
 * Flag status and resolution for a message; fields default to empty strings.
 */
package chat.entity

data class FlagDetailsEntity(
    val status: String = "",
    val messageFlagId: String = "",
    val resolvedAt: String = "",
    val resolutionType: String = ""
)
