package com.branelor.media.forms_v2.provider.repository.models

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * One question of a form, a JSON:API resource of type "elements", with its choices included.
 * Unknown JSON fields are ignored.
 */
@Type("elements")
@JsonIgnoreProperties(ignoreUnknown = true)
data class FormElementDTO(
    @field:Id val id: String? = null,
    @field:JsonProperty("title") @field:JsonAlias("label") val title: String? = null,
    @field:JsonProperty("position") val position: Int? = null,
    @field:JsonProperty("element_type") val elementType: String? = null,
    @field:JsonProperty("description") val description: String? = null,
    @field:JsonProperty("is_required") @field:JsonAlias("required") val isRequired: Boolean? = null,
    @field:JsonProperty("characters_limit") val charactersLimit: Int? = null,
    @field:JsonProperty("is_dropdown") val isDropdown: Boolean? = null,
    @field:JsonProperty("date_time_type") val dateTimeType: String? = null,
    @field:JsonProperty("left_label") val leftLabel: String? = null,
    @field:JsonProperty("right_label") val rightLabel: String? = null,
    @field:JsonProperty("upper_bound") val upperBound: Int? = null,
    @field:Relationship("element_choices") val elementChoices: List<ElementChoiceDTO>? = null,
)

/** One choice of a question, a JSON:API resource of type "element_choices". */
@Type("element_choices")
@JsonIgnoreProperties(ignoreUnknown = true)
data class ElementChoiceDTO(
    @field:Id val id: String? = null,
    @field:JsonProperty("title") @field:JsonAlias("label") val title: String? = null,
)
