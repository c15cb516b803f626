package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The current terms of use; [content] is HTML.
 */
@Keep
data class TermsOfUseDTO(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("version") val version: String? = null,
    @SerializedName("content") val content: String? = null,
)
