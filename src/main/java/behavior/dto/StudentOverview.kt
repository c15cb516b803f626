/*
 * Holds a student summary with a points balance and incentives; no field has a default.
 */
package behavior.dto

data class StudentOverview(
    val personId: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatarUrl: String,
    val userId: String,
    val balance: Int,
    val incentives: List<PbisIncentive>
)
