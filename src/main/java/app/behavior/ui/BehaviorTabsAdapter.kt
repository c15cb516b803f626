/*
 * Feeds a ViewPager2 with the fragments of a BehaviorTabsSetup. The page count is the number of
 * tabs, and each page returns the content fragment stored in its tab.
 */
package app.behavior.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.state.BehaviorTabsSetup
import com.branelor.pbis.behavior.BehaviorFragment

class BehaviorTabsAdapter(
    fragment: BehaviorFragment,
    private val tabsSetup: BehaviorTabsSetup
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return tabsSetup.tabs.size
    }

    override fun createFragment(position: Int): Fragment = tabsSetup.tabs[position].content
}
