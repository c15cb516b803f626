package app.settings.response

import json.JsonKey

/**
 * Every field is nullable with a null default, so missing JSON keys leave null.
 */
data class CustomSectionResponse(
    @JsonKey(value = "id") val id: Long? = null,
    @JsonKey(value = "name") val name: String? = null,
    @JsonKey(value = "icon") val icon: String? = null,
    @JsonKey(value = "name_underscore") val nameUnderscore: String? = null,
    @JsonKey(value = "links") val links: LinksResponse? = null,
    @JsonKey(value = "first_filter") val firstFilter: Any? = null,
    @JsonKey(value = "section_filters") val sectionFilters: List<SectionFilter>? = null,
    @JsonKey(value = "features") val features: List<String>? = null,
    @JsonKey(value = "position") val position: Int? = null
)
