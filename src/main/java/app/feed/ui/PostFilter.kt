/*
 * Three mutually exclusive choices for which posts the feed shows.
 */
package app.feed.ui

enum class PostFilter {
    ALL_POSTS, ANNOUNCEMENTS, CLASSWORK
}
