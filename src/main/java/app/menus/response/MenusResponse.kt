/*
 * Top-level Gson model pairing the list of daily menus with the meta block that holds the
 * disclaimer.
 */
package app.menus.response

import com.google.gson.annotations.SerializedName

data class MenusResponse(
    @SerializedName(value = "menus") val menus: List<MenuResponse>? = null,
    @SerializedName(value = "meta") val meta: DiningMetaResponse? = null
)
