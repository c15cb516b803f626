/*
 * Holds a section's links; only the "forms" link is mapped here.
 */
package app.settings.response

import com.google.gson.annotations.SerializedName

data class LinksResponse(
    @SerializedName(value = "forms") val forms: String? = null
)
