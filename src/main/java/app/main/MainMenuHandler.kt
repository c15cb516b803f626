package app.main

import androidx.fragment.app.FragmentManager
import com.branelor.app.main.activity.MainActivity
import com.branelor.class_section_menu.ClassSectionMenuFragment

/**
 * The main menu button: opens the sections menu of the side shown, the class's sections in
 * classes mode and the school's sections otherwise. A menu already open is not added again.
 */
class MainMenuHandler(private val activity: MainActivity) {
    fun handle(fragmentManager: FragmentManager) {
        // A null classes-mode value counts as school mode, since only an explicit true opens the
        // class menu.
        if (activity.mainViewModel.isClassesMode.value == true) {
            // A second tap while the class menu is open finds it by its simple class name, so
            // nothing is added.
            if (fragmentManager.findFragmentByTag(ClassSectionMenuFragment::class.java.simpleName) == null) {
                activity.addFragment(ClassSectionMenuFragment())
            }
        } else {
            activity.onMenuSectionClicked()
        }
    }
}
