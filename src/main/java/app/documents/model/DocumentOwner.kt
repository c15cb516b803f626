/*
 * Owner identity fields, each defaulting to an empty string when not given.
 */
package app.documents.model

data class DocumentOwner(
    val arn: String = "",
    val avatar: String = "",
    val email: String = "",
    val name: String = ""
)
