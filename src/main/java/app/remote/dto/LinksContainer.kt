package app.remote.dto

import com.google.gson.annotations.SerializedName

// The constructor argument is not used
open class LinksContainer(@Suppress("UNUSED_PARAMETER") marker: Int) {
  /**
   * Gson fills this by reflection, so it stays null when the response has no links key.
   */
  @SerializedName("links")
  private val links: LinksResponse? = null

  fun getLinks(): LinksResponse? {
    return links
  }
}
