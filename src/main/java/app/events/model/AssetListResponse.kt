package app.events.model

import app.menu2.LocationRecord
import com.google.gson.annotations.SerializedName
import jallevel.dto.ThreadsMeta

/**
 * One page of a section's events (v2/s/[section_id]/events.json). Every field is nullable with a
 * null default.
 */
data class AssetListResponse(
    @SerializedName("events") val events: List<LocationRecord>? = null,
    @SerializedName("meta") val meta: ThreadsMeta? = null,
)
