/*
 * Refreshes the session with the stored refresh token for AuthRepository.getLoginFlow. fromCloud
 * maps the response, stores its refresh token and passes its id token to saveUserToken, which
 * updates user state, preferences and the interceptor.
 */
package app.auth.repository

import app.auth.models.AuthTokenInfo
import network.NetworkOnlyResource
import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.RefreshTokenDTO

class TokenRefreshHandler(
    private val authRepository: AuthRepository,
) : NetworkOnlyResource<AuthTokenInfo, AuthTokenDTO>() {

    override fun fromCloud(item: AuthTokenDTO): AuthTokenInfo {
        val data = authRepository.mapper.toAuthToken(item)
        authRepository.sharedPreferences.putString("refresh_token", data.refreshToken)
        authRepository.saveUserToken(data.idToken)
        return data
    }

    override fun fromDisk(local: AuthTokenInfo?): AuthTokenInfo {
        return  local ?: AuthTokenInfo()
    }

    override fun shouldFetch(disk: AuthTokenInfo?): Boolean = false

    /**
     * The refresh token is read at fetch time; if none is stored, null is sent.
     */
    override suspend fun fetchFromNetwork() = authRepository.api.refreshToken(
        RefreshTokenDTO(
            refreshToken = authRepository.sharedPreferences.getString(
                "refresh_token",
                null
            )
        )
    )
}
