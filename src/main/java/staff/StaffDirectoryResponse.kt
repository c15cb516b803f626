/*
 * Gson model for a staff directory payload. Members may arrive under any of three nullable list
 * keys, beside optional meta links.
 */
package staff

import app.remote.dto.LinksContainer
import com.google.gson.annotations.SerializedName

data class StaffDirectoryResponse(
    @SerializedName("directory") val directory: List<StaffMemberResponse>? = null,
    @SerializedName("directories") val directories: List<StaffMemberResponse>? = null,
    @SerializedName("results") val results: List<StaffMemberResponse>? = null,
    @SerializedName("meta") val meta: LinksContainer? = null,
)
