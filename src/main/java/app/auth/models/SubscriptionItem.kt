/*
 * Names one subscription and whether mobile is enabled, off by default.
 */
package app.auth.models

data class SubscriptionItem(
    val name: String = "",
    val mobileEnabled: Boolean = false,
)
