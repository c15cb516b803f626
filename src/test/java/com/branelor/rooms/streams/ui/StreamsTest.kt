package com.branelor.rooms.streams.ui

import app.feed.ui.StreamItemUI
import app.rooms.model.RoomsSectionType
import app.stream.StreamAdapter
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
import testsupport.AppRun

/**
 * Issue 25: a class's stream lists its announcements, assignments and assessments from the
 * stand-in a page (20) at a time, pages in the rest, and an assessment opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
// A window tall enough for the list's rows under the bottom bar (layOut's size gives way to the window's on the next frame).
@Config(qualifiers = "h1000dp")
class StreamsTest {

    @Test
    fun streamListsPostsPagesInMoreAndOpensAnAssessment() {
        val activity = ClassworkListTest.openSectionOfClass("c-1", RoomsSectionType.STREAMS)
        val fragment = { ClassworkListTest.currentFragment(activity) as? StreamsFragment }
        assertTrue(AppRun.waitUntil { (fragment()?.adapter?.itemCount ?: 0) >= 20 })
        val first = fragment()!!.adapter.currentList!!
        assertEquals("Lab goggles are required tomorrow.", (first[0] as StreamItemUI.AnnouncementUI).content)
        assertEquals("Cell diagram", (first[1] as StreamItemUI.AssignmentUI).title)
        assertEquals("Cells quiz", (first[2] as StreamItemUI.AssessmentUI).title)

        // reaching the end of the first page loads the next one (21 posts in all)
        first.loadAround(first.size - 1)
        assertTrue(AppRun.waitUntil { fragment()!!.adapter.itemCount == 21 })

        // the assessment's action button opens it to submit
        ClassworkListTest.layOut(activity)
        assertTrue(AppRun.visibleTexts(fragment()!!.binding.streamList).containsAll(listOf("Due Dec 18 at 11:59 PM", "Due Dec 17 at 11:59 PM")))
        val holder = fragment()!!.binding.streamList.findViewHolderForAdapterPosition(2) as StreamAdapter.AssessmentViewHolder
        holder.binding.actionButton.performClick()
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.submitAssessmentFragment })
        assertEquals("q-1", activity.navController.currentBackStackEntry?.arguments?.getString("assessmentId"))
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
