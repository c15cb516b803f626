/*
 * Gson model of a page, with a name and content that both default to empty strings.
 */
package app.pages

import com.google.gson.annotations.SerializedName

data class Page(
    @SerializedName("name") val name: String = "",
    @SerializedName("content") val content: String = "",
)
