package com.branelor.media.forms_v2.provider.repository.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.annotations.SerializedName

/**
 * One form of the forms list, a JSON:API resource of type "forms". Unknown JSON fields are
 * ignored so extra server fields do not fail parsing.
 */
@Type("forms")
@JsonIgnoreProperties(ignoreUnknown = true)
data class FormsResponseDTO(
    @field:Id val id: String? = null,
    @field:JsonProperty("unique_id") val uniqueId: String? = null,
    @field:JsonProperty("name") val name: String? = null,
    @field:JsonProperty("description") val description: String? = null,
    @field:JsonProperty("status") val status: String? = null,
    @field:JsonProperty("close_date") val closeDate: String? = null,
    // A form section's own form (its links.forms url, read with Gson by ApiService): the intro and
    // the fields it asks for.
    @field:SerializedName("version") val version: String? = null,
    @field:SerializedName("intro_title") val introTitle: String? = null,
    @field:SerializedName("font_color") val fontColor: String? = null,
    @field:SerializedName("fields") val fields: List<FormFieldDTO>? = null,
)

/** One field of a form section's form; field_type names a FormFieldTypes value. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FormFieldDTO(
    @field:SerializedName("id") val id: Long? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("field_type") val fieldType: String? = null,
    @field:SerializedName("label") val label: String? = null,
    @field:SerializedName("description") val description: String? = null,
    @field:SerializedName("items") val items: List<FormItemDTO>? = null,
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class FormItemDTO(
    @field:SerializedName("id") val id: Long? = null,
    @field:SerializedName("name") val name: String? = null,
)
