/*
 * A language whose id and name also fill the NamedItem base fields.
 */
package app.model

data class Language(
    val languageId: Long = -1,
    val languageName: String = "",
    val languageCode: String = ""
) : NamedItem(id = languageId, name = languageName)
