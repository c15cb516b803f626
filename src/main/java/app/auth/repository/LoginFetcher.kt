/*
 * Logs in with a username and password through NetworkOnlyResource. fetchFromNetwork posts the
 * credentials. fromCloud maps the token reply, then stores the refresh token in shared preferences
 * and hands the id token to the repository.
 */
package app.auth.repository

import app.auth.models.AuthTokenInfo
import network.NetworkOnlyResource
import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import retrofit2.Response

class LoginFetcher(private val repository: AuthRepository, private val username: String, private val password: String) :
    NetworkOnlyResource<AuthTokenInfo, AuthTokenDTO>() {
    /**
     * A null disk value becomes an empty AuthTokenInfo, so this never returns null.
     */
    override fun fromDisk(data: AuthTokenInfo?): AuthTokenInfo = data ?: AuthTokenInfo()
    override fun shouldFetch(disk: AuthTokenInfo?): Boolean = false
    override suspend fun fetchFromNetwork(): Response<AuthTokenDTO> =
        repository.api.login(
            LoginUserDTO(
                username = username,
                password = password
            )
        )

    override fun fromCloud(dto: AuthTokenDTO): AuthTokenInfo =
        repository.mapper.toAuthToken(dto).also {
            // Both side effects run inside also, so the mapped token is still returned. The
            // refresh token is written under "refresh_token" before saveUserToken runs.
            repository.sharedPreferences.putString(
                "refresh_token",
                it.refreshToken
            ); repository.saveUserToken(it.idToken)
        }
}
