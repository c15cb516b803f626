package com.branelor.materials.documents.provider.repository.models

import androidx.annotation.Keep
import ep.c_2

/**
 * All fields are nullable and default to null, so any of them may be absent.
 */
@Keep
data class DocumentOwnerDTO(
    @c_2("arn") val arn: String? = null,
    @c_2("avatar") val avatar: String? = null,
    @c_2("email") val email: String? = null,
    @c_2("name") val name: String? = null
)
