package com.branelor.pbis.behavior

import android.widget.TextView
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

/** Issue 27: the student's behavior overview shows their name, points and redeemable rewards. */
@RunWith(RobolectricTestRunner::class)
class BehaviorTest {

    @Test
    fun overviewShowsStudentPointsAndRewards() {
        val activity = AppRun.startMainActivity().get()
        assertTrue(AppRun.signIn(activity, "ava@maplevalley.example", "student123"))
        ClassworkListTest.openClass(activity, "c-1")

        activity.navigateToRoomsSection(RoomsSectionType.BEHAVIOR)
        val overview = {
            ClassworkListTest.layOut(activity)
            (ClassworkListTest.currentFragment(activity) as? BehaviorFragment)
                ?.childFragmentManager?.fragments?.filterIsInstance<StudentOverviewFragment>()?.firstOrNull()?.view
        }
        assertTrue(AppRun.waitUntil { overview()?.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "Ava Rivera" })
        assertEquals("0", overview()!!.findViewById<TextView>(R.id.tv_balance).text.toString())
        val rewards = overview()!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rewards_list).adapter!!
        assertEquals(1, rewards.itemCount)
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
