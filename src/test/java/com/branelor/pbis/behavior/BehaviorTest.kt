package com.branelor.pbis.behavior

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.main.activity.MainActivity
import com.branelor.class_section_menu.ClassSectionMenuFragment
import com.branelor.classwork.ui.ClassworkListTest
import com.branelor.clevelansc.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testsupport.AppRun

/**
 * The behavior overview shows the student's name, points (the stand-in's awards: +1 -1 +1)
 * and redeemable rewards; a parent also sees the child's notes and activity log. The section is
 * offered in the class's section menu on the district's "behavior" flag.
 */
@RunWith(RobolectricTestRunner::class)
// A window tall enough for the list's rows under the bottom bar (layOut's size gives way to the window's on the next frame).
@Config(qualifiers = "h1000dp")
class BehaviorTest {

    @Test
    fun overviewShowsStudentPointsAndRewards() {
        val activity = AppRun.startMainActivity().get()
        assertTrue(AppRun.signIn(activity, "ava@maplevalley.example", "student123"))
        val behavior = openBehavior(activity)
        // The overview is looked up afresh on each call, after a layout pass. The pager attaches
        // its pages only when laid out and may replace them, so a view kept from an earlier call
        // could be stale.
        val overview = {
            ClassworkListTest.layOut(activity)
            behavior()?.childFragmentManager?.fragments?.filterIsInstance<StudentOverviewFragment>()?.firstOrNull()?.view
        }
        assertTrue(AppRun.waitUntil { overview()?.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "Ava Rivera" })
        // The balance is the sum of the three awards: +1 - 1 + 1 = 1.
        assertEquals("1", overview()!!.findViewById<TextView>(R.id.tv_balance).text.toString())
        val rewards = overview()!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rewards_list).adapter!!
        // Exactly one reward is offered to this student.
        assertEquals(1, rewards.itemCount)
        // the reward row shows its title and value under the student
        assertTrue(AppRun.waitUntil { ClassworkListTest.layOut(activity); AppRun.visibleTexts(overview()!!) == listOf("Ava Rivera", "1", "Homework pass", "5 points") })

        // a student's activity log is the second tab
        behavior()!!.binding.tabLayout.getTabAt(1)!!.select()
        assertLogShown(activity, behavior)
    }

    /** A parent sees the selected child's notes and activity log in the tabs after the overview. */
    @Test
    fun parentSeesTheChildsNotesAndActivityLog() {
        val activity = AppRun.startMainActivity().get()
        assertTrue(AppRun.signIn(activity, "parent@maplevalley.example", "parent123"))
        val behavior = openBehavior(activity)
        // A parent gets three tabs (overview, notes, log). Waiting for all three makes sure index
        // 2 exists before it is selected.
        assertTrue(AppRun.waitUntil { (behavior()?.binding?.tabLayout?.tabCount ?: 0) == 3 })
        // This selects a tab, then gives the pager a second on the main looper and a layout pass
        // so that page's fragment is attached.
        val tab = { position: Int ->
            behavior()!!.binding.tabLayout.getTabAt(position)!!.select()
            // the pager scrolls to the page over the next frames
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            ClassworkListTest.layOut(activity)
        }
        // Pages are child fragments of the behavior screen, found by type. The result is null
        // until the pager has created that page.
        fun <T> page(type: Class<T>) = behavior()!!.childFragmentManager.fragments.filterIsInstance(type).firstOrNull()

        // the child's overview shows the redeemable reward
        assertTrue(AppRun.waitUntil { ClassworkListTest.layOut(activity); page(StudentOverviewFragment::class.java)?.view?.let { AppRun.visibleTexts(it) }?.containsAll(listOf("Homework pass", "5 points")) == true })

        tab(1)
        val notes = { page(StudentNotesFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.notes_list) }
        // the note row shows its text
        assertTrue(AppRun.waitUntil { ClassworkListTest.layOut(activity); notes()?.let { AppRun.visibleTexts(it) } == listOf("Great teamwork in the lab.") })

        // For a parent the log is the third tab, after notes; for a student it is the second.
        behavior()!!.binding.tabLayout.getTabAt(2)!!.select()
        assertLogShown(activity, behavior)
    }

    /** The activity log tab shows its rows' points and titles, newest first. */
    private fun assertLogShown(activity: MainActivity, behavior: () -> BehaviorFragment?) {
        // The pager scrolls to the log page over the next frames, so the looper runs for a second
        // before the log is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val log = { behavior()!!.childFragmentManager.fragments.filterIsInstance<BehaviorActivityLogFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.items_recyclerview) }
        // Each row shows its points, then its title, newest first. The three awards add up to the
        // balance of 1.
        val shown = listOf("+1 points", "Helping others", "-1 points", "Off task", "+1 points", "Helping others")
        // Date rows are dropped, so only points and titles are compared, in order.
        assertTrue(AppRun.waitUntil { ClassworkListTest.layOut(activity); log()?.let { AppRun.visibleTexts(it).filterNot { t -> t.startsWith("2026-") } } == shown })
    }

    /** Selects c-1 and taps the Behavior row of its section menu (offered on the district's flag). */
    private fun openBehavior(activity: MainActivity): () -> BehaviorFragment? {
        ClassworkListTest.openClass(activity, "c-1")
        AppRun.tap(activity.binding.bMenu)
        val sections = { activity.supportFragmentManager.findFragmentByTag("ClassSectionMenuFragment") as? ClassSectionMenuFragment }
        // The menu's rows are tapped by their text, so the adapter must have items and be laid out
        // before "Behavior" can be found.
        assertTrue(AppRun.waitUntil { (sections()?.adapter?.itemCount ?: 0) > 0 })
        ClassworkListTest.layOut(activity)
        AppRun.tapText(sections()!!.requireView(), "Behavior")
        // This returns a lookup rather than the fragment, so each call sees whatever fragment is
        // current after navigation.
        return { ClassworkListTest.currentFragment(activity) as? BehaviorFragment }
    }

    /**
     * One server serves every test in the class. It starts before the first test and stops after
     * the last.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppRun.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppRun.stopServer()
    }
}
