/*
 * Gson model of a custom section. Every field is nullable and defaults to null, so a key missing
 * from the JSON stays null. firstFilter is typed Any, so its shape is not fixed here and callers
 * must check it before use.
 */
package app.settings.response

import com.google.gson.annotations.SerializedName

data class CustomSectionResponse(
    @SerializedName(value = "id") val id: Long? = null,
    @SerializedName(value = "name") val name: String? = null,
    @SerializedName(value = "icon") val icon: String? = null,
    @SerializedName(value = "name_underscore") val nameUnderscore: String? = null,
    @SerializedName(value = "links") val links: LinksResponse? = null,
    @SerializedName(value = "first_filter") val firstFilter: Any? = null,
    @SerializedName(value = "section_filters") val sectionFilters: List<SectionFilter>? = null,
    @SerializedName(value = "features") val features: List<String>? = null,
    @SerializedName(value = "position") val position: Int? = null
)
