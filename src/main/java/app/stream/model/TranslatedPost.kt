/*
 * Pairs a post id and type with its title and content.
 */
package app.stream.model

data class TranslatedPost(
    val postId: String,
    val title: String,
    val content: String,
    val type: String
)
