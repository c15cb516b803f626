package app.pages

import ep.c_2

/**
 * Both fields default to empty strings, so a missing key still yields a Page.
 */
data class Page(
    @c_2("name") val name: String = "",
    @c_2("content") val content: String = "",
)
