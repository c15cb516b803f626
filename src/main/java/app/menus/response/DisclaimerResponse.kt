/*
 * Gson model of the dining disclaimer: an FDA statement and a mobile link label, each possibly
 * null.
 */
package app.menus.response

import com.google.gson.annotations.SerializedName

data class DisclaimerResponse(
    @SerializedName(value = "fda_statement") val fdaStatement: String? = null,
    @SerializedName(value = "mobile_link_text") val mobileLinkText: String? = null
)
