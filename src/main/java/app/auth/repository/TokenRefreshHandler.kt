package app.auth.repository

import app.auth.models.AuthTokenInfo
import app.network2.NetworkBoundResource
import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.RefreshTokenDTO

/**
 * Bridges a refresh-token exchange into NetworkBoundResource; shouldFetch is false, so the network
 * call only happens through whatever path the base class takes when not fetching.
 */
class TokenRefreshHandler(
    private val authRepository: AuthRepository,
) : NetworkBoundResource<AuthTokenDTO, AuthTokenInfo>() {

    override fun processResponse(item: AuthTokenDTO): AuthTokenInfo {
        val data = authRepository.mapper.toAuthToken(item)
        // The refresh token is stored before saveUserToken so the next createCall reads the
        // rotated value.
        authRepository.sharedPreferences.putString("refresh_token", data.refreshToken)
        authRepository.saveUserToken(data.idToken)
        return data
    }

    override fun loadFromDb(local: AuthTokenInfo?): AuthTokenInfo {
        return  local ?: AuthTokenInfo()
    }

    override fun shouldFetch(): Boolean = false

    override suspend fun createCall() = authRepository.api.refreshToken(
        RefreshTokenDTO(
            refreshToken = authRepository.sharedPreferences.getString(
                "refresh_token",
                null
            )
        )
    )
}
