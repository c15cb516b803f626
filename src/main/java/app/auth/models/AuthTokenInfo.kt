/*
 * Holds token strings and timing numbers; every field defaults to empty or zero.
 */
package app.auth.models

data class AuthTokenInfo (
    val accessToken: String = "",
    val createdAt: Int = 0,
     val expiresIn: Int = 0,
    val idToken: String = "",
    val refreshToken: String = "",
    val scope: String = "",
    val tokenType: String = "",
)
