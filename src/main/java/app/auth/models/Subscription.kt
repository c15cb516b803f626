/*
 * Bundles subscription items and named boolean settings under a type and id.
 */
package app.auth.models

data class Subscription(
    val type: String = "",
    val id: Int = 0,
    val subscriptions: List<SubscriptionItem> = emptyList(),
    val settings: HashMap<String, Boolean> = hashMapOf(),
)
