/*
 * Carries the owner object as parsed from JSON; every field is nullable, so absent keys simply
 * stay null.
 */
package com.branelor.materials.documents.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DocumentOwnerDTO(
    @SerializedName("arn") val arn: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("name") val name: String? = null
)
