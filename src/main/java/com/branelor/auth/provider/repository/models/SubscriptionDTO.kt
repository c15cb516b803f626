package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The push subscriptions of a client: one item per kind of notification, plus on/off settings.
 */
@Keep
data class SubscriptionDTO(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("subscriptions") val subscriptions: List<SubscriptionItemDTO>? = null,
    @SerializedName("settings") val settings: HashMap<String, Boolean>? = null,
)

/**
 * One kind of notification and whether it reaches the mobile app.
 */
@Keep
data class SubscriptionItemDTO(
    @SerializedName("name") val name: String? = null,
    @SerializedName(value = "mobile_enabled", alternate = ["mobileEnabled"]) val mobileEnabled: Boolean? = null,
)
