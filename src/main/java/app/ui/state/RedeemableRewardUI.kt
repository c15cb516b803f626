/*
 * Reward display state; isEnabled is mutable and starts false unless passed.
 */
package app.ui.state

data class RedeemableRewardUI(
    val id: String,
    val name: String,
    val value: Int,
    var isEnabled: Boolean = false
)
