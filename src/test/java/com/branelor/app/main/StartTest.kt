package com.branelor.app.main

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.branelor.app.main.activity.MainActivity
import androidx.fragment.app.DialogFragment
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment
import com.branelor.media.pages.ui.PagesTest
import com.branelor.clevelansc.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppRun

/**
 * The start: BlackHatApplication's graph, MainActivity on the media graph, the schools menu and
 * the sections menu of the chosen school, fed by the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun appStartsOnTheSchoolsMenusAndSwitchingSchoolsChangesTheSections() {
        val activity = AppRun.startMainActivity().get()
        val screen = activity.window.decorView

        // The activity starts on the main navigation graph.
        assertEquals(R.id.main_navigation_graph, activity.navController.graph.id)
        val schools = runBlocking {
            // Waits up to 10 seconds for the first non-empty school list; on timeout it throws.
            withTimeout(10_000) { activity.mainViewModel.organizationRepository.storedSchools.first { it.isNotEmpty() } }
        }
        // Sorted, so the order the server sends does not matter.
        assertEquals(listOf("Cedar Creek Elementary", "Maple Valley High School"), schools.map { it.name }.sorted())
        // Once the schools are in, the splash leaves and the default school (the one the first load
        // checks) opens on its first section, the Feed, with its posts.
        assertTrue(AppRun.waitUntil { !activity.binding.splashView.isShown && !activity.binding.splashBackground.isShown })
        assertTrue(AppRun.waitUntil { "Welcome back, Mavericks!" in AppRun.visibleTexts(screen) })
        assertEquals(R.id.combinedFeedFragment, activity.navController.currentDestination?.id)
        println("First screen shows: " + AppRun.visibleTexts(screen))
        // The welcome-back dialog names the school.
        val welcome = activity.supportFragmentManager.findFragmentByTag(activity.getString(R.string.welcome_back)) as DialogFragment
        assertTrue("We've updated the look of Maple Valley High School" in AppRun.visibleTexts(welcome.requireDialog().window!!.decorView))
        // The bottom bar: the schools tab with the school's name, the switch, the menu tab and the menu button.
        assertEquals(listOf("Maple Valley High School", "Schools", "Classes", "School app", "Menu"), AppRun.visibleTexts(activity.binding.menuContainer))
        // A size above zero shows each view is laid out.
        with(activity.binding) { listOf(tvSchools, appSwitch, tvClasses, bMenu).forEach { assertTrue(it.width > 0 && it.height > 0) } }

        val highSchool = sectionsAfterChoosing(activity, "Maple Valley High School")
        // Feed belongs to this school's menu and Home to the other school's, which tells the two
        // menus apart.
        assertTrue("Feed" in highSchool && "Home" !in highSchool)

        // A tap on a row of the open sections menu opens that section's screen and closes the menu.
        AppRun.tapText(screen, "Dining")
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.diningFragment })
        // Lets pending work finish, then checks the destination holds and the menu fragment is
        // gone.
        AppRun.idle()
        assertEquals(R.id.diningFragment, activity.navController.currentDestination?.id)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("SectionsMenuFragment"))
        // News and the combined Feed share an id: each row opens its own section.
        openSection(activity, "News", R.id.newsFragment)
        openSection(activity, "Feed", R.id.combinedFeedFragment)
        // Forms (this school has forms) gets an id of its own, never negative, which the menu would drop.
        openSection(activity, "Forms", R.id.formsV2Fragment)

        // The other school, chosen the way its schools-menu row does it (the menu lists subscribed
        // schools only; subscribing is the next test).
        PagesTest.selectSchool(activity, 102L)
        AppRun.idle()
        AppRun.tap(activity.binding.bMenu)
        // Home appears and Feed goes, so the sections are replaced, not added to.
        assertTrue(AppRun.waitUntil { "Home" in AppRun.visibleTexts(screen) && "Feed" !in AppRun.visibleTexts(screen) })
        println("Main menu of Cedar Creek Elementary shows: " + AppRun.visibleTexts(screen))
        // Home gets an id of its own, likewise.
        openSection(activity, "Home", R.id.homeFragment)

        AppRun.tap(activity.binding.appSwitch)
        // The switch leaves the school app for the login screen.
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.loginFragment })
    }

    @Test
    fun aSchoolTickedInTheSelectSchoolsDialogIsListedInTheSchoolsMenu() {
        val activity = AppRun.startMainActivity().get()
        // The schools menu opens over the section (the bottom bar names the selected school too).
        val screen = activity.findViewById<View>(R.id.fl_main_activity_fragments_container)
        val repository = activity.mainViewModel.organizationRepository
        AppRun.tap(activity.binding.tvSchools)
        assertTrue(AppRun.waitUntil { "Maple Valley High School" in AppRun.visibleTexts(screen) })
        // Before subscribing, the menu lists only the schools already followed.
        assertTrue("Cedar Creek Elementary" !in AppRun.visibleTexts(screen))

        AppRun.tap(activity.findViewById(R.id.ib_expand))
        // Looked up on each call, since the dialog may not exist yet.
        fun dialog() = activity.supportFragmentManager.findFragmentByTag("SelectSchoolsDialogFragment") as SelectSchoolsDialogFragment?
        assertTrue(AppRun.waitUntil { dialog()?.dialog?.window?.decorView?.let { "Cedar Creek Elementary" in AppRun.visibleTexts(it) } == true })
        val dialogView = dialog()!!.requireDialog().window!!.decorView
        AppRun.tapText(dialogView, "Cedar Creek Elementary")
        // The repository must show the tick before confirming, or the confirm could save the old
        // state.
        assertTrue(AppRun.waitUntil { repository.schools.value.any { it.id == 102L && it.isChecked } })
        AppRun.tap(dialogView.findViewById(R.id.confirm_button))

        assertTrue(AppRun.waitUntil { AppRun.visibleTexts(screen).containsAll(listOf("Maple Valley High School", "Cedar Creek Elementary")) })
        println("Schools menu after subscribing shows: " + AppRun.visibleTexts(screen))
    }

    @Test
    fun aSchoolSwitchedOffInTheSelectSchoolsDialogStaysOffAndLeavesTheSchoolsMenu() {
        val activity = AppRun.startMainActivity().get()
        val screen = activity.findViewById<View>(R.id.fl_main_activity_fragments_container)
        AppRun.tap(activity.binding.tvSchools)
        assertTrue(AppRun.waitUntil { "Maple Valley High School" in AppRun.visibleTexts(screen) })

        AppRun.tap(activity.findViewById(R.id.ib_expand))
        fun dialog() = activity.supportFragmentManager.findFragmentByTag("SelectSchoolsDialogFragment") as SelectSchoolsDialogFragment?
        assertTrue(AppRun.waitUntil { dialog()?.dialog?.window?.decorView?.let { "Cedar Creek Elementary" in AppRun.visibleTexts(it) } == true })
        val dialogView = dialog()!!.requireDialog().window!!.decorView
        fun cedarCreek() = switchOf(dialogView, "Cedar Creek Elementary")!!
        AppRun.tapText(dialogView, "Cedar Creek Elementary")
        // Followed, the school's row shows it on.
        assertTrue(AppRun.waitUntil { AppRun.frames(); dialog()!!.adapter.currentList.any { it.id == 102L && it.isChecked } })
        AppRun.frames()
        assertTrue(cedarCreek().isChecked)

        // Maple Valley High School is still followed, so Cedar Creek Elementary can be switched off again: the tap
        // leaves its switch off (it does not snap back on), and once confirmed the schools menu no longer lists it.
        val cedarSwitch = cedarCreek()
        assertTrue(cedarSwitch.isShown && cedarSwitch.width > 0)
        // Clicks the switch itself rather than its row, and checks it straight away before any
        // frame runs.
        cedarSwitch.performClick()
        assertFalse("the switch snapped back on", cedarSwitch.isChecked)
        AppRun.tap(dialogView.findViewById(R.id.confirm_button))
        val listed = { AppRun.visibleTexts(screen) }
        // The wait's result is asserted with the listed texts as the message.
        val unfollowed = AppRun.waitUntil { AppRun.frames(); "Maple Valley High School" in listed() && "Cedar Creek Elementary" !in listed() }
        assertTrue("the schools menu shows ${listed()}", unfollowed)
    }

    /** The switch under [root] that shows [text]. */
    private fun switchOf(root: View, text: String): CompoundButton? = when (root) {
        is CompoundButton -> root.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { switchOf(root.getChildAt(it), text) }
        else -> null
    }


    /** Taps the main menu's row [row] (AppRun.tapMenuRow); [destination] opens. */
    private fun openSection(activity: MainActivity, row: String, destination: Int) {
        // Waits only for the destination, not for the menu to close.
        AppRun.tapMenuRow(activity, row)
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == destination })
    }

    /** Picks [school] in the schools menu, then opens the main menu and returns the sections it lists. */
    private fun sectionsAfterChoosing(activity: MainActivity, school: String): List<String> {
        val screen = activity.window.decorView
        val menu = activity.findViewById<View>(R.id.fl_main_activity_fragments_container)
        AppRun.tap(activity.binding.tvSchools)
        assertTrue(AppRun.waitUntil { school in AppRun.visibleTexts(menu) })
        println("Schools menu shows: " + AppRun.visibleTexts(screen))
        AppRun.tapText(menu, school)
        assertTrue(AppRun.waitUntil { activity.mainViewModel.organizationRepository.selectedSchool.value.name == school })
        // Closes the schools menu before the main menu opens.
        activity.popTopFragment()
        AppRun.idle()
        AppRun.tap(activity.binding.bMenu)
        val sections = activity.mainViewModel.organizationRepository.selectedSchool.value.sections.map { it.name }
        // The menu's rows as far as the screen shows them.
        assertTrue(AppRun.waitUntil { AppRun.visibleTexts(screen).containsAll(sections.take(5)) })
        println("Main menu of $school shows: " + AppRun.visibleTexts(screen))
        return sections
    }

    companion object {
        /**
         * One server for the whole class; every test shares it.
         */
        @JvmStatic
        @BeforeClass
        fun startServer() = AppRun.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppRun.stopServer()
    }
}
