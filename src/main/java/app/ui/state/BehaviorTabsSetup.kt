/*
 * Wraps the ordered list of BehaviorTab entries that form one tab set.
 */
package app.ui.state

data class BehaviorTabsSetup(
    val tabs: List<BehaviorTab>
)
