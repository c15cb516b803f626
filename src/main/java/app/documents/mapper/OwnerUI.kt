/*
 * Owner details for a file, every field defaulting to empty text.
 */
package app.documents.mapper

data class OwnerUI(
    val arn: String = "",
    val avatar: String = "",
    val email: String = "",
    val name: String = ""
)
