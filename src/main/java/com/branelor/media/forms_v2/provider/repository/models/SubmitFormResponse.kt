package com.branelor.media.forms_v2.provider.repository.models

import ep.c_2

import hj.p_2

/**
 * Unknown JSON fields are ignored so extra server fields do not fail parsing.
 */
@p_2(ignoreUnknown = true)
data class SubmitFormResponse(
    @field:c_2("id") val id: Int? = null,
    @field:c_2("type") val type: String? = null,
)
