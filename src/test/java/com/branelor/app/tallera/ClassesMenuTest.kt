package com.branelor.app.tallera

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.tallera.ward_selector.WardSelectorBottomSheetDialog
import com.branelor.class_section_menu.ClassSectionMenuFragment
import com.branelor.classwork.ui.ClassworkListTest
import com.branelor.clevelansc.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppRun

/**
 * The classes menu lists a parent's classes; the ward selector switches to the other
 * child's classes; a class opens its stream, then each row of its section menu its section.
 */
@RunWith(RobolectricTestRunner::class)
class ClassesMenuTest {

    @Test
    fun parentPicksAChildAndAClassOpensItsSections() {
        val activity = AppRun.startMainActivity().get()
        assertTrue(AppRun.signIn(activity, "parent@maplevalley.example", "parent123"))
        ClassworkListTest.openClass(activity, "c-1")

        // the main menu's classes tab opens the classes menu: the first child's classes
        AppRun.tap(activity.binding.tvClasses)
        val menu = { activity.supportFragmentManager.findFragmentByTag("ClassesMenuFragment") as? ClassesMenuFragment }
        val names = { menu()?.adapter?.currentList?.map { it.name } }
        // The menu opens on the first child; the wait also fails if the other child's classes
        // show.
        assertTrue(AppRun.waitUntil { names() == listOf("Biology 9", "Algebra I") })
        layOut(menu()!!.requireView())
        assertEquals(listOf("Biology 9", "Algebra I"), AppRun.visibleTexts(menu()!!.binding.recyclerView))
        // the menu covers the stream behind it with its own background
        assertNotNull(menu()!!.requireView().background)
        val wardLine = menu()!!.binding.secondaryAction
        assertEquals("Ava Rivera", wardLine.text.toString())

        // the ward selector lists both children; picking Leo shows his classes
        wardLine.performClick()
        // The ward sheet is looked up under the tag "javaClass" as it stands.
        val sheet = { activity.supportFragmentManager.findFragmentByTag("javaClass") as? WardSelectorBottomSheetDialog }
        assertTrue(AppRun.waitUntil { sheet()?.view != null })
        val wards = sheet()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        layOut(wards)
        assertEquals(2, wards.adapter!!.itemCount)
        // Position 1 is the second child; the layout above makes sure its view holder exists.
        wards.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Picking a child must both replace the classes and close the sheet.
        assertTrue(AppRun.waitUntil { names() == listOf("Grade 3 Reading") && sheet() == null })
        assertTrue(AppRun.waitUntil { wardLine.text.toString() == "Leo Rivera" })

        // a class row selects the class, closes the menu and opens the class's stream
        assertTrue("classes menu closed: ${activity.supportFragmentManager.fragments}", menu() != null)
        layOut(menu()!!.requireView())
        AppRun.tapText(menu()!!.requireView(), "Grade 3 Reading")
        assertTrue(AppRun.waitUntil { menu() == null })
        assertEquals("c-3", activity.mainViewModel.classesRepository.selectedClass.value.content.id)
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.streams_fragment })

        // each row of the class's section menu (behavior too, on the district's flag) opens its section
        val sections = { activity.supportFragmentManager.findFragmentByTag("ClassSectionMenuFragment") as? ClassSectionMenuFragment }
        // Each pass reopens the section menu with bMenu. Stream comes last, so the loop ends where
        // it started.
        for ((row, destination) in listOf("Class info" to R.id.classInfoFragment, "Behavior" to R.id.behaviorFragment,
                "Classwork" to R.id.classworkListFragment, "Messages" to R.id.messagesFragment, "Stream" to R.id.streams_fragment)) {
            AppRun.tap(activity.binding.bMenu)
            assertTrue(AppRun.waitUntil { (sections()?.adapter?.itemCount ?: 0) > 0 })
            layOut(sections()!!.requireView())
            assertNotNull(sections()!!.requireView().background)
            AppRun.tapText(sections()!!.requireView(), row)
            assertTrue(row, AppRun.waitUntil { activity.navController.currentDestination?.id == destination })
            // The section menu must close after each pick, or the next bMenu tap could land on it.
            assertTrue("section menu still shown: ${activity.supportFragmentManager.fragments}", AppRun.waitUntil(2_000) { sections() == null })
        }
    }

    /**
     * Fixed 1080×2000 exact bounds give every row a size, because Robolectric never lays views out
     * on its own; the idle runs work posted by layout.
     */
    private fun layOut(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 1080, 2000)
        AppRun.idle()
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
