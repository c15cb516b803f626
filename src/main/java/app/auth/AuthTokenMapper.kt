/*
 * Converts the provider's token and subscription DTOs into the app's AuthTokenInfo and
 * Subscription models one field at a time. The mapper keeps no state, so one instance can serve
 * any number of calls.
 */
package app.auth

import app.auth.models.AuthTokenInfo
import app.auth.models.Subscription
import app.auth.models.SubscriptionItem
import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.SubscriptionDTO
import extensions.orZero

/**
 * Maps the identity provider's replies to models. A null DTO or null field never throws: strings
 * become empty and numbers become zero.
 */
class AuthTokenMapper {

    fun toAuthToken(authTokenDTO: AuthTokenDTO?): AuthTokenInfo {
        return AuthTokenInfo(
            accessToken = authTokenDTO?.accessToken.orEmpty(),
            createdAt = authTokenDTO?.createdAt.orZero(),
            expiresIn = authTokenDTO?.expiresIn.orZero(),
            idToken = authTokenDTO?.idToken.orEmpty(),
            refreshToken = authTokenDTO?.refreshToken.orEmpty(),
            scope = authTokenDTO?.scope.orEmpty(),
            tokenType = authTokenDTO?.tokenType.orEmpty()
        )
    }

    /**
     * A non-null DTO passes its settings map through as-is. A null DTO or null settings gets a new
     * empty HashMap.
     */
    fun toSubscription(dto: SubscriptionDTO?): Subscription {
        return Subscription(
            type = dto?.type.orEmpty(),
            id = dto?.id.orZero(),
            subscriptions = dto?.subscriptions.orEmpty().map {
                // A null subscriptions list maps to an empty list. In each item, a null name
                // becomes empty and a null mobileEnabled becomes false.
                SubscriptionItem(name = it.name.orEmpty(), mobileEnabled = it.mobileEnabled ?: false)
            },
            settings = dto?.settings ?: hashMapOf(),
        )
    }
}
