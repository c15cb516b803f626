/*
 * Gson model for one color code and whether it is selected.
 */
package be

import com.google.gson.annotations.SerializedName

data class ClassInfoColorCode(
    @SerializedName("code") val code: String? = null, @SerializedName("selected") val selected: Boolean? = null
)
