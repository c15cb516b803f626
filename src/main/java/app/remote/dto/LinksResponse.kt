/*
 * Holds pagination links read by Gson; only last has a getter, and since every field defaults to
 * null, a key missing from the JSON stays null.
 */
package app.remote.dto

import com.google.gson.annotations.SerializedName

data class LinksResponse(
  @SerializedName("first") private val first: String? = null,
  @SerializedName("last") private val last: String? = null,
  @SerializedName("next") private val next: String? = null,
  @SerializedName("previous") private val previous: String? = null
) {
  fun getLast(): String? {
    return last
  }
}
