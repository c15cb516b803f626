/*
 * Holds a form-submission reply for Gson or Jackson parsing; both fields default to null and
 * Jackson ignores unknown keys.
 */
package com.branelor.media.forms_v2.provider.repository.models

import com.google.gson.annotations.SerializedName

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SubmitFormResponse(
    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("type") val type: String? = null,
)
