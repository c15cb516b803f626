package com.branelor.rooms.streams.ui

import app.feed.ui.StreamItemUI
import app.rooms.model.RoomsSectionType
import app.stream.StreamAdapter
import com.branelor.classwork.ui.ClassworkListTest
import com.branelor.clevelansc.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.AppRun

/**
 * A class's stream lists its announcements, assignments and assessments from the
 * stand-in a page (20) at a time, pages in the rest, and an assessment opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
// a screen tall enough for the cards the tests read (a test device is 470 px high)
@Config(qualifiers = "h2000dp")
class StreamsTest {

    @Test
    fun streamListsPostsPagesInMoreAndOpensAnAssessment() {
        val activity = ClassworkListTest.openSectionOfClass("c-1", RoomsSectionType.STREAMS)
        // This is a lambda so every call reads the fragment now in the nav host rather than one
        // captured before it attached.
        val fragment = { ClassworkListTest.currentFragment(activity) as? StreamsFragment }
        // The first page holds 20 posts, so waiting for 20 means the first load has finished. A
        // missing fragment counts as 0, so the wait keeps polling.
        assertTrue(AppRun.waitUntil { (fragment()?.adapter?.itemCount ?: 0) >= 20 })
        val first = fragment()!!.adapter.currentList!!
        assertEquals("Lab goggles are required tomorrow.", (first[0] as StreamItemUI.AnnouncementUI).content)
        assertEquals("Cell diagram", (first[1] as StreamItemUI.AssignmentUI).title)
        assertEquals("Cells quiz", (first[2] as StreamItemUI.AssessmentUI).title)

        // reaching the end of the first page loads the next one (22 posts in all)
        first.loadAround(first.size - 1)
        assertTrue(AppRun.waitUntil { fragment()!!.adapter.itemCount == 22 })

        // the assessment's action button opens it to submit
        ClassworkListTest.layOut(activity)
        assertTrue(AppRun.visibleTexts(fragment()!!.binding.streamList).containsAll(listOf("Due Dec 18 at 11:59 PM", "Due Dec 17 at 11:59 PM")))
        // the cards read their words, none drawn over another, and no Loading box is left over them
        val shown = AppRun.visibleTexts(fragment()!!.requireView())
        assertTrue(shown.containsAll(listOf("Assignment", "Cell diagram", "20 points", "Submit", "Assessment", "Cells quiz", "2 questions", "Start")))
        assertFalse("Loading" in shown)
        ClassworkListTest.assertNoTextOverlaps(fragment()!!.binding.streamList)
        // Position 2 is the assessment, as checked above, so the cast depends on the stream's
        // order.
        val holder = fragment()!!.binding.streamList.findViewHolderForAdapterPosition(2) as StreamAdapter.AssessmentViewHolder
        AppRun.tap(holder.binding.actionButton)
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.submitAssessmentFragment })
        assertEquals("q-1", activity.navController.currentBackStackEntry?.arguments?.getString("assessmentId"))
    }

    /** An assignment returned for resubmission reads Resubmit on its card, and the button opens it to submit again. */
    @Test
    fun resubmitOnAReturnedAssignmentOpensItToSubmit() {
        val activity = ClassworkListTest.openSectionOfClass("c-1", RoomsSectionType.STREAMS)
        val stream = { ClassworkListTest.currentFragment(activity) as? StreamsFragment }
        assertTrue(AppRun.waitUntil { (stream()?.adapter?.itemCount ?: 0) >= 20 })
        // "Leaf cross-section" (a-3) was reviewed and sent back to Ava
        val list = stream()!!.binding.streamList
        // Cards bind only near the viewport, so the list scrolls to a-3 before its texts can be
        // read.
        list.scrollToPosition(stream()!!.adapter.currentList!!.indexOfFirst { it.id == "a-3" })
        // The scroll takes effect at the next layout pass, so the layout runs inside each poll.
        assertTrue(AppRun.waitUntil { ClassworkListTest.layOut(activity)
            AppRun.visibleTexts(list).containsAll(listOf("Leaf cross-section", "Resubmit")) })
        AppRun.tapText(list, "Resubmit")
        val opened = AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.submitAssignmentFragment }
        assertTrue("still on ${activity.navController.currentDestination?.displayName}", opened)
        assertEquals("a-3", activity.navController.currentBackStackEntry?.arguments?.getString("assignmentId"))
    }

    /** A class without posts, picked in the classes menu, shows its empty text and none of another class's posts. */
    @Test
    fun classWithoutPostsShowsItsEmptyText() {
        val activity = ClassworkListTest.openSectionOfClass("c-1", RoomsSectionType.STREAMS)
        val stream = { ClassworkListTest.currentFragment(activity) as? StreamsFragment }
        // This is empty while the fragment or its view is missing during the class switch, so the
        // waits keep polling.
        val shown = { ClassworkListTest.layOut(activity); stream()?.view?.let { AppRun.visibleTexts(it) }.orEmpty() }
        assertTrue(AppRun.waitUntil { "Lab goggles are required tomorrow." in shown() })
        AppRun.tap(activity.binding.tvClasses)
        assertTrue(AppRun.waitUntil { ClassworkListTest.layOut(activity); "Algebra I" in AppRun.visibleTexts(activity.window.decorView) })
        AppRun.tapText(activity.window.decorView, "Algebra I")
        assertTrue(AppRun.waitUntil { shown().containsAll(listOf("Algebra I", "There are no posts")) })
        // This is checked only after the empty text shows, when the old class's posts would
        // already have been replaced.
        assertFalse("Lab goggles are required tomorrow." in shown())
    }

    /** Scrolled down and back, each card shows its own post's files, and a post without files none. */
    @Test
    @Config(qualifiers = "w411dp-h860dp-xxhdpi")
    fun cardsShowTheirOwnFilesAfterScrolling() {
        val activity = ClassworkListTest.openSectionOfClass("c-1", RoomsSectionType.STREAMS)
        val stream = { ClassworkListTest.currentFragment(activity) as? StreamsFragment }
        assertTrue(AppRun.waitUntil { (stream()?.adapter?.itemCount ?: 0) >= 20 })
        val list = stream()!!.binding.streamList
        // The expected texts are in card order, with the first file before +1, because the
        // filtered card texts are compared as a list.
        val files = listOf("lab-safety-rules.pdf", "+1")
        val seen = mutableSetOf<String>()
        // "Lab week notice 6." shows its first file and +1 for the other; every other shown card shows no file
        fun cardsScrolledBy(dy: Int) {
            list.scrollBy(0, dy)
            AppRun.idle()
            // Views are reused as the list scrolls, so each attached card is checked on every
            // step.
            for (card in (0 until list.childCount).map { AppRun.visibleTexts(list.getChildAt(it)) }) {
                seen += card
                assertEquals(card.toString(), if ("Lab week notice 6." in card) files else emptyList(), card.filter { it in files })
            }
        }
        // Each poll scrolls 400 px further down until the last post has been bound.
        assertTrue(AppRun.waitUntil { cardsScrolledBy(400); "Lab week notice 22." in seen })
        // canScrollVertically(-1) is false once the list is back at the top.
        assertTrue(AppRun.waitUntil { cardsScrolledBy(-400); !list.canScrollVertically(-1) })
        assertTrue(seen.containsAll(listOf("Lab goggles are required tomorrow.", "Lab week notice 6.", "lab-safety-rules.pdf")))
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
