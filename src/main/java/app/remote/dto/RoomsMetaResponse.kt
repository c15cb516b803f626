/*
 * Paging totals kept as strings, read from either the snake_case or the camelCase key.
 */
package app.remote.dto

import com.google.gson.annotations.SerializedName

data class RoomsMetaResponse(
  @SerializedName(value = "total_items", alternate = ["totalItems"]) val totalItems: String? = null,
  @SerializedName(value = "total_pages", alternate = ["totalPages"]) val totalPages: String? = null
) {
  /**
   * Avoids a JVM signature clash with the property's generated getter.
   */
  @JvmName("totalItemsText")
  fun getTotalItems(): String? {
    return totalItems
  }

  @JvmName("totalPagesText")
  fun getTotalPages(): String? {
    return totalPages
  }
}
