/*
 * Groups a class's incentives into three lists decoded by Gson from camelCase or snake_case keys;
 * a missing key gives a null list rather than an empty one, so callers must handle both.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ClassIncentivesResponse(
    @SerializedName(value = "positiveIncentives", alternate = ["positive_incentives"])
    val positiveIncentives: List<IncentiveDto>? = null,
    @SerializedName(value = "negativeIncentives", alternate = ["negative_incentives"])
    val negativeIncentives: List<IncentiveDto>? = null,
    @SerializedName(value = "rewardIncentives", alternate = ["reward_incentives"])
    val rewardIncentives: List<IncentiveDto>? = null
) {
    override fun toString(): String =
        "ClassIncentivesResponseDTO(positiveIncentives=$positiveIncentives, negativeIncentives=$negativeIncentives, rewardIncentives=$rewardIncentives)"
}
