/*
 * The name, staff id and avatar URL of whoever posted a stream item.
 */
package app.stream.model

data class PostedBy(
    val firstName: String,
    val lastName: String,
    val staffId: String,
    val avatarUrl: String
)
