/*
 * Holds one school's record: identity, name, token, checked state, feed flags and app button text.
 */
package app.school.cache

data class SchoolEntity(
    val id: Long,
    val name: String,
    val orgAlias: String,
    val token: String,
    val checked: Boolean,
    val isHomeFeedEnabled: Boolean,
    val isCombinedFeedEnabled: Boolean,
    val appButtonText: String,
    val appToggleName: String
)
