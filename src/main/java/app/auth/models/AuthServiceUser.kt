package app.auth.models

data class AuthServiceUser(
    val email: String = "",
    val avatar: String = "",
    val roomsRole: String = "",
    val pendingTermsOfUse : Boolean = true,
) {
    /**
     * Exact, case-sensitive match; the empty default is never a guardian.
     */
    fun isGuardian(): Boolean {
        return roomsRole == "guardian"
    }
}
