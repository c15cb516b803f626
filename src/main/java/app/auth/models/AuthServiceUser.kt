package app.auth.models

data class AuthServiceUser(
    val email: String = "",
    val avatar: String = "",
    val roomsRole: String = "",
    val pendingTermsOfUse : Boolean = true,
    // Whether the user must pick a student before entering the app; the token carries no such claim.
    val needsStudentSelection: Boolean = false,
) {
    /** The role in the classes ("guardian", "student", "staff"). */
    val role: String get() = roomsRole

    /**
     * Exact, case-sensitive match; the empty default is never a guardian.
     */
    fun isGuardian(): Boolean {
        return roomsRole == "guardian"
    }
}
