/*
 * Gson model for the pages reply; pages is null when the field is absent.
 */
package bc

import app.pages.Page
import com.google.gson.annotations.SerializedName

data class PagesResponse(
    @SerializedName("pages") val pages: List<Page>? = null,
)
