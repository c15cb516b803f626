/*
 * Holds one breadcrumb entry: an optional display title and an optional tag that identifies it.
 */
package app.breadcrumb.ui

data class BreadCrumb(
    val title: String? = null,
    val tag: Any? = null,
)
