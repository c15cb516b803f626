/*
 * Gson model for the meta block sent with a menus list, carrying the dining disclaimer alongside
 * LinksContainer's link data.
 */
package app.menus.response

import app.remote.dto.LinksContainer
import com.google.gson.annotations.SerializedName

data class DiningMetaResponse(
    @SerializedName(value = "queries") private val queries: List<@kotlin.jvm.JvmSuppressWildcards Any>? = null,
    @SerializedName(value = "disclaimer") val disclaimer: DisclaimerResponse? = null,
) : LinksContainer(0)
