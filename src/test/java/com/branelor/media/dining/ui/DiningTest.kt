package com.branelor.media.dining.ui

import app.models.SectionType
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.media.pages.ui.PagesTest.Companion.openSection
import com.branelor.clevelansc.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppRun

@RunWith(RobolectricTestRunner::class)
class DiningTest {

    @Test
    fun menusListPageInMoreAndTheToolbarFilterNarrowsThem() {
        val activity = AppRun.startMainActivity().get()
        // as the schools menu and a section tap do
        openSection(activity, 101L, 1014L, SectionType.DINING, R.id.diningFragment)
        val fragment = AppRun.screen<DiningFragment>(activity)
        // Each menu as "name date: lunch", so one string checks all three fields; an unset list
        // counts as empty while it loads.
        fun menus() = fragment.diningAdapter.currentList.orEmpty().map { "${it.name} ${it.date}: ${it.lunch}" }
        // The section's 23 menus come in two pages of 20 (the second when the list nears its end).
        assertTrue(AppRun.waitUntil { menus().size == 23 })
        // The first and the last of the 23 fix the order across both pages.
        assertEquals("MVHS Cafeteria 2026-12-14: Chicken wrap, salad", menus()[0])
        assertEquals("MVHS Snack Bar 2026-12-14: Bagels, smoothies", menus()[22])

        // The toolbar's filter offers the section's filters; choosing "Snack bar" narrows the menus.
        fragment.binding.toolbar.menu.performIdentifierAction(R.id.menu_filter, 0)
        // Looked up by tag on every call, so it is null until the sheet has been added.
        fun sheet() = fragment.parentFragmentManager.findFragmentByTag("FiltersBottomSheetDialog") as FiltersBottomSheetDialog?
        assertTrue(AppRun.waitUntil { sheet()?.view != null })
        assertEquals(2, sheet()!!.binding.chipGroup.childCount)
        // "Snack bar" checked, then the sheet's done button
        sheet()!!.binding.chipGroup.let { it.check(it.getChildAt(1).id) }
        // The done button is found through the sheet's dialog, which exists only once the sheet is
        // shown.
        assertTrue(AppRun.waitUntil { sheet()?.dialog?.findViewById<android.view.View>(R.id.done_button) != null })
        sheet()!!.dialog!!.findViewById<android.view.View>(R.id.done_button).performClick()
        assertTrue(AppRun.waitUntil { menus() == listOf("MVHS Snack Bar 2026-12-14: Bagels, smoothies") })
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
