/*
 * Plain value for a language's id, name and code; id defaults to -1.
 */
package app.models

data class LanguageModel(
    val id: Long = -1,
    val name: String = "",
    val code: String = ""
)
