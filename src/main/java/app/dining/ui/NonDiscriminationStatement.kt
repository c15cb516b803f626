package app.dining.ui

/**
 * The school's non-discrimination statement for its dining menus: the page to open and its title.
 */
data class NonDiscriminationStatement(
    val url: String = "",
    val title: String = ""
)
