package com.branelor.classwork.ui

import app.classwork.ui.ClassworkListAdapter
import app.rooms.model.RoomsSectionType
import assignment.AssignmentItem
import com.branelor.app.main.activity.MainActivity
import com.branelor.clevelansc.R
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment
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

/** A signed-in student's class lists its classwork with statuses from the stand-in; an item opens. */
@RunWith(RobolectricTestRunner::class)
// a screen tall enough for the cards the tests read (a test device is 470 px high)
@Config(qualifiers = "h2000dp")
class ClassworkListTest {

    @Test
    fun classworkListsAssignmentsAndAssessmentsAndOpensAnAssessment() {
        val activity = openSectionOfClass("c-1", RoomsSectionType.CLASSWORK)
        val fragment = { currentFragment(activity) as? ClassworkListFragment }
        // The list fills in after the class loads; waiting for at least two rows means the
        // assignment and the assessment can both be read.
        assertTrue(AppRun.waitUntil { (fragment()?.adapter?.itemCount ?: 0) >= 2 })
        val items = (0 until fragment()!!.adapter.itemCount).map { fragment()!!.adapter.currentList!![it]!! }
        val assignment = items.filterIsInstance<AssignmentItem.AssignmentUI>().single()
        // The class may hold more than one assessment, so this one is picked by id; single throws
        // if none or several match.
        val assessment = items.filterIsInstance<AssignmentItem.AssessmentUI>().single { it.id == "q-1" }
        assertEquals("Cell diagram", assignment.title)
        assertEquals("Cells quiz", assessment.title)
        assertEquals(AssignmentItem.SubmissionStatus.NONE, assessment.submissionStatus)

        // the assessment row's button opens the assessment to submit
        val list = fragment()!!.binding.recyclerView
        // Frames do not run on their own here, so without this layout the texts are not measured
        // and findViewHolderForAdapterPosition returns null, which fails the cast below.
        layOut(activity)
        // the rows read their due dates as "Due <date> at <time>"
        assertTrue(AppRun.visibleTexts(list).containsAll(listOf("Due Dec 18 at 11:59 PM", "Due Dec 17 at 11:59 PM")))
        // the cards read their words, none drawn over another
        assertTrue(AppRun.visibleTexts(list).containsAll(listOf("Assignment", "Cell diagram", "20 points", "Submit", "Assessment", "Cells quiz", "2 questions", "Start")))
        // This relies on the layout above, since the boxes compared are the laid-out ones.
        assertNoTextOverlaps(list)
        // The snapshot's order is the adapter's, so its index is the row's adapter position.
        val position = items.indexOf(assessment)
        val holder = list.findViewHolderForAdapterPosition(position) as ClassworkListAdapter.AssessmentViewHolder
        AppRun.tap(holder.binding.actionButton)
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.submitAssessmentFragment })
        assertEquals("q-1", activity.navController.currentBackStackEntry?.arguments?.getString("assessmentId"))
        // the opened assessment loads its questions from the stand-in
        val submit = { currentFragment(activity) as? SubmitAssessmentFragment }
        // The view is checked first because answerAdapter is read from the created view; two
        // answers match the card's "2 questions".
        assertTrue(AppRun.waitUntil { submit()?.view != null && submit()!!.answerAdapter.itemCount == 2 })
    }

    /** Statuses come as the app's enums name them: a turned-in assignment shows as turned in, and under Submitted. */
    @Test
    fun turnedInAssignmentShowsItsStatus() {
        val activity = openSectionOfClass("c-2", RoomsSectionType.CLASSWORK)
        val fragment = { currentFragment(activity) as? ClassworkListFragment }
        // c-2 holds the assignment a-2 and the assessment q-2
        assertTrue(AppRun.waitUntil { (fragment()?.adapter?.itemCount ?: 0) == 2 })
        val assignment = fragment()!!.adapter.currentList!!.filterIsInstance<AssignmentItem.AssignmentUI>().single()
        assertEquals("Worksheet 4: slopes", assignment.title)
        assertEquals(AssignmentItem.SubmissionState.TURNED_IN, assignment.submission.status)
        // the Submitted tab lists the turned-in assignment and not the assessment not yet sent
        layOut(activity)
        // Tab 1 is Submitted. The layout above gives the tab a size so the tap lands on it.
        AppRun.tap(fragment()!!.binding.tabLayout.getTabAt(1)!!.view)
        // The list is laid out again on each poll, because the filtered rows arrive after the tap
        // and frames do not run by themselves.
        assertTrue(AppRun.waitUntil { layOut(activity)
            AppRun.visibleTexts(fragment()!!.binding.recyclerView).let { "Worksheet 4: slopes" in it && "Slopes check" !in it } })
    }

    companion object {
        /** Starts the app, signs the student Ava in, selects [classId] and opens its [section]. */
        fun openSectionOfClass(classId: String, section: RoomsSectionType): MainActivity {
            val activity = AppRun.startMainActivity().get()
            // Sign-in has to succeed before the signed-in user's classes can load.
            assertTrue(AppRun.signIn(activity, "ava@maplevalley.example", "student123"))
            openClass(activity, classId)
            activity.navigateToRoomsSection(section)
            AppRun.idle()
            return activity
        }

        /** Waits for the signed-in user's classes and selects one the way the classes menu does. */
        fun openClass(activity: MainActivity, classId: String) {
            val repo = activity.mainViewModel.classesRepository
            // Selecting waits until the class is in the loaded list, as the menu only offers
            // loaded classes.
            assertTrue(AppRun.waitUntil { repo.classesState.value.any { it.id == classId } })
            // signed in, the app leaves the sign-in screen for the classes side
            assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id != R.id.loginFragment })
            activity.mainViewModel.selectClass(classId)
            AppRun.idle()
        }

        /** Lays the screen out (frames do not run while the test's clock stands still). */
        fun layOut(activity: MainActivity) {
            val root = activity.window.decorView
            // The measure is exact and independent of the test window: 1080 wide and 4000 tall, so
            // every card gets a view holder.
            root.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, 1080, 4000)
            AppRun.idle()
        }

        /** Fails when two shown texts under [root] are drawn over each other. */
        fun assertNoTextOverlaps(root: android.view.View) {
            // Hidden views and everything under them are skipped, as are TextViews with blank
            // text, which take space without drawing words.
            fun boxes(v: android.view.View): List<Pair<String, android.graphics.Rect>> = when {
                !v.isShown -> emptyList()
                // Global visible rects share the window's coordinates, so texts in different
                // parents compare directly.
                v is android.widget.TextView -> listOf(v.text.toString() to android.graphics.Rect().also { v.getGlobalVisibleRect(it) }).filter { it.first.isNotBlank() }
                v is android.view.ViewGroup -> (0 until v.childCount).flatMap { boxes(v.getChildAt(it)) }
                else -> emptyList()
            }
            val b = boxes(root)
            // Each pair is checked once (j > i); 8 texts give 28 checks.
            for (i in b.indices) for (j in i + 1 until b.size)
                // Rect.intersects is strict, so boxes that only share an edge pass.
                assertFalse("'${b[i].first}' over '${b[j].first}'", android.graphics.Rect.intersects(b[i].second, b[j].second))
        }

        /**
         * The primary navigation fragment may not be set yet; the last added child stands in for
         * it then. This is null while the nav host is absent.
         */
        fun currentFragment(activity: MainActivity) =
            activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)?.childFragmentManager?.let { it.primaryNavigationFragment ?: it.fragments.lastOrNull() }

        /**
         * One server serves every test in the class: it starts before the first test and stops
         * after the last.
         */
        @JvmStatic
        @BeforeClass
        fun startServer() = AppRun.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppRun.stopServer()
    }
}
