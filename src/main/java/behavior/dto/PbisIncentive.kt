/*
 * Holds an incentive record with empty-string or zero defaults for every field.
 */
package behavior.dto

data class PbisIncentive(
    val id: String = "",
    val title: String = "",
    val value: Int = 0,
    val type: String = "",
    val icon: String = "",
    val createdAt: String = "",
)
