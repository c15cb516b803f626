/*
 * Holds one page of menus, with page and item totals and an optional filter.
 */
package app.menu

class MenuPage(
    val directory: List<Menu> = emptyList(),
    val totalPages: Int = 1,
    val totalCount: Int = 1,
    val filter: StringPair? = null
)
