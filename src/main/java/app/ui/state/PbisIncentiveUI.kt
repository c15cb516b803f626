/*
 * Incentive display state; CreatedAtDescComparator orders these by createdAt, passing its
 * arguments reversed.
 */
package app.ui.state

data class PbisIncentiveUI(
    val id: String = "",
    val title: String = "",
    val value: Int = 0,
    val type: String = "",
    val icon: String = "",
    val createdAt: String = ""
)
