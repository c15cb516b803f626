package com.branelor.media.forms_v2.provider.repository.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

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
)
