/*
 * Adds a fresh menu fragment to MainActivity on every emission, whatever the value: kind 0 adds
 * ClassesMenuFragment, and any other kind adds SectionsMenuFragment.
 */
package app.main

import androidx.lifecycle.Observer
import com.branelor.app.tallera.ClassesMenuFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.sections.SectionsMenuFragment

class SectionsMenuObserver(
    val activity: MainActivity,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                activity.addFragment(ClassesMenuFragment())
            }
            else -> {
                activity.addFragment(SectionsMenuFragment())
            }
        }
    }
}
