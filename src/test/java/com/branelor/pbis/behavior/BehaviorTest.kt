package com.branelor.pbis.behavior

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.behavior.ui.ActivityLogAdapter
import app.behavior.ui.StudentNotesAdapter
import app.rooms.model.RoomsSectionType
import com.branelor.classwork.ui.ClassworkListTest
import com.branelor.clevelansc.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppRun

/**
 * Issue 27: the behavior overview shows the student's name, points (the stand-in's awards: +1 -1 +1)
 * and redeemable rewards; a parent also sees the child's notes and activity log.
 */
@RunWith(RobolectricTestRunner::class)
class BehaviorTest {

    @Test
    fun overviewShowsStudentPointsAndRewards() {
        val activity = ClassworkListTest.openSectionOfClass("c-1", RoomsSectionType.BEHAVIOR)
        val overview = {
            ClassworkListTest.layOut(activity)
            (ClassworkListTest.currentFragment(activity) as? BehaviorFragment)
                ?.childFragmentManager?.fragments?.filterIsInstance<StudentOverviewFragment>()?.firstOrNull()?.view
        }
        assertTrue(AppRun.waitUntil { overview()?.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "Ava Rivera" })
        assertEquals("1", overview()!!.findViewById<TextView>(R.id.tv_balance).text.toString())
        val rewards = overview()!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rewards_list).adapter!!
        assertEquals(1, rewards.itemCount)
    }

    /** A parent sees the selected child's notes and activity log in the tabs after the overview. */
    @Test
    fun parentSeesTheChildsNotesAndActivityLog() {
        val activity = AppRun.startMainActivity().get()
        assertTrue(AppRun.signIn(activity, "parent@maplevalley.example", "parent123"))
        ClassworkListTest.openClass(activity, "c-1")

        activity.navigateToRoomsSection(RoomsSectionType.BEHAVIOR)
        val behavior = { ClassworkListTest.currentFragment(activity) as? BehaviorFragment }
        assertTrue(AppRun.waitUntil { (behavior()?.binding?.tabLayout?.tabCount ?: 0) == 3 })
        val tab = { position: Int ->
            behavior()!!.binding.tabLayout.getTabAt(position)!!.select()
            ClassworkListTest.layOut(activity)
        }
        fun <T> page(type: Class<T>) = behavior()!!.childFragmentManager.fragments.filterIsInstance(type).firstOrNull()

        tab(1)
        val notes = { page(StudentNotesFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.notes_list)?.adapter as? StudentNotesAdapter }
        assertTrue(AppRun.waitUntil { ClassworkListTest.layOut(activity); notes()?.currentList?.map { it.body } == listOf("Great teamwork in the lab.") })

        tab(2)
        val log = { page(BehaviorActivityLogFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.items_recyclerview)?.adapter as? ActivityLogAdapter }
        // newest first
        assertTrue(AppRun.waitUntil { ClassworkListTest.layOut(activity); log()?.currentList?.map { it.title } == listOf("Helping others", "Off task", "Helping others") })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppRun.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppRun.stopServer()
    }
}
