/*
 * One notification group from JSON; every field is nullable and defaults to null.
 */
package app.notifications

import com.google.gson.annotations.SerializedName

data class GroupResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("org_id") val orgId: Long? = null,
)
