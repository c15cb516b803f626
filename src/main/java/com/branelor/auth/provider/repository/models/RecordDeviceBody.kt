package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Registers this device's push token for the signed-in user.
 */
@Keep
data class RecordDeviceBody(
    @SerializedName("firebase_token") val firebaseToken: String?,
    @SerializedName("client_id") val clientId: Int,
)
