/*
 * Gson-mapped statistics counts, held as nullable strings that stay null when their JSON key is
 * absent.
 */
package dto

import com.google.gson.annotations.SerializedName

data class StatisticsDTO(
    @SerializedName("totalAssigned")
    val totalAssigned: String? = null,
    @SerializedName("totalSubmitted")
    val totalSubmitted: String? = null,
    @SerializedName("unreviewedSubmissionsCount")
    val unreviewedSubmissionsCount: String? = null,
)
