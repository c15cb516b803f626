/*
 * Carries one menu entry read by Gson, with @SerializedName naming the JSON key for each property.
 */
package app.menu2

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null.
 */
data class MenuResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("breakfast") val breakfast: String? = null,
    @SerializedName("lunch") val lunch: String? = null,
    @SerializedName("dinner") val dinner: String? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("month") val month: String? = null,
    @SerializedName("dayOfWeek") val dayOfWeek: String? = null,
    @SerializedName("dayOfMonth") val dayOfMonth: String? = null
)
