@file:JvmName("AuthTokenMapper")

package app.auth

import app.auth.models.AuthTokenInfo
import app.utils.orZero
import com.branelor.auth.provider.repository.models.AuthTokenDTO

/**
 * A null DTO or null field never throws: strings become empty and numbers become zero.
 */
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
