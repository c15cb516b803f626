/*
 * Answers OkHttp authentication challenges by resending the failed request with a newer token from
 * AuthRepository. Inside a lock, it either reuses a token that changed while it waited or blocks
 * on a TokenRefreshHandler state flow for a fresh one. A RetryNewToken header on the resent
 * request stops a second retry.
 */
package auth.token

import app.auth.repository.AuthRepository
import app.auth.repository.TokenRefreshHandler
import feature.flags.UiState
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    val authRepository: AuthRepository
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {

        // The request was already retried with a refreshed token.
        if (response.request.header("RetryNewToken") != null)
            // Returning null tells OkHttp to give up and hand back the failed response.
            return null

        val currentToken = authRepository.getUserToken()

        if (currentToken.isBlank())
            return null

        // Concurrent challenges queue here, and rereading the token inside the lock shows whether
        // an earlier call changed it while this one waited.
        synchronized(this) {
            val updatedToken = authRepository.getUserToken()

            // Keeps only the scheme, so "Bearer abc" gives "Bearer"; with no Authorization header
            // the let block is skipped and the method falls through to null.
            response.request.header("Authorization")
                ?.split(" ")
                ?.firstOrNull()
                ?.let { firstElement ->
                    // An unchanged token means no other call has refreshed it yet.
                    return if (updatedToken == currentToken) {

                        val flow = TokenRefreshHandler(authRepository).stateFlow

                        // Blocks the calling thread until a non-Loading state arrives; only
                        // Success yields a token, and any other state gives an empty string.
                        val token = runBlocking {
                            flow.filter {
                                it !is UiState.Loading
                            }.first().let { uiState ->
                                if (uiState is UiState.Success) uiState.data.idToken else ""
                            }
                        }

                        if (token.isNotBlank()) {
                            response.request.newBuilder()
                                .removeHeader("Authorization")
                                .header("Authorization", "$firstElement $token")
                                .header("RetryNewToken", "Yes")
                                .build()
                        } else null

                    } else {
                        // A token changed meanwhile is reused as is, without the RetryNewToken
                        // mark.
                        response.request.newBuilder()
                            .removeHeader("Authorization")
                            .header("Authorization", "$firstElement $updatedToken")
                            .build()
                    }
                }
        }
        return null
    }
}
