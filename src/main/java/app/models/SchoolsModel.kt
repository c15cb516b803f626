/*
 * Immutable value for one school: id, name, token, alias, feature flags, a combined feed section,
 * other sections and a checked flag. Each property has a default.
 */
package app.models

data class SchoolsModel(
    val id: Long = 0,
    val name: String = "",
    val token: String = "",
    val organizationAlias: String = "",
    val isHomeScreenEnabled: Boolean = false,
    val isCombinedFeedEnabled: Boolean = false,
    val combinedFeedSection: SectionModel = SectionModel(),
    val sections: List<SectionModel> = emptyList(),
    val isChecked: Boolean = false,
    val isFormsEnabled : Boolean = false,
    val appToggleName : String = "",
    val appButtonText : String = ""
)
