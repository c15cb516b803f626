/*
 * Pairs an Int tab title with the BaseFragmentVM content shown for that tab.
 */
package app.ui.state

import com.branelor.core_ui.BaseFragmentVM

data class BehaviorTab(
    val title: Int,
    val content: BaseFragmentVM<*>
)
