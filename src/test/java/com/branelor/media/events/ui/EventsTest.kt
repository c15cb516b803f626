package com.branelor.media.events.ui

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
class EventsTest {

    @Test
    fun eventsListByDateAndAFilterOrChoosingADayNarrowsThem() {
        val activity = AppRun.startMainActivity().get()
        // as the schools menu and a section tap do
        openSection(activity, 101L, 1012L, SectionType.EVENTS, R.id.eventsFragment)
        val fragment = AppRun.screen<EventsFragment>(activity)
        fun titles() = fragment.adapter.currentList.orEmpty().map { it.title }
        assertTrue(AppRun.waitUntil { titles().isNotEmpty() })
        assertEquals(setOf("Parent-teacher night", "Winter concert"), titles().toSet())

        // The toolbar's filter offers the section's filters; "Academics" narrows the events to it.
        fragment.binding.toolbar.menu.performIdentifierAction(R.id.events_filter, 0)
        fun sheet() = fragment.parentFragmentManager.findFragmentByTag("FiltersBottomSheetDialog") as FiltersBottomSheetDialog?
        assertTrue(AppRun.waitUntil { sheet()?.view != null })
        assertEquals(2, sheet()!!.binding.chipGroup.childCount)
        // what the sheet's done button hands on for the checked chip, then for none
        sheet()!!.onFilterSelected!!(51L)
        assertTrue(AppRun.waitUntil { titles() == listOf("Parent-teacher night") })
        sheet()!!.onNoFilterSelected!!()
        assertTrue(AppRun.waitUntil { titles().size == 2 })

        // The toolbar's calendar item turns calendar mode on; choosing a day in the calendar lists
        // the events from that day on.
        val calendar = fragment.binding.calendarView
        assertEquals(android.view.View.GONE, calendar.visibility)
        fragment.binding.toolbar.menu.performIdentifierAction(R.id.menu_calendar, 0)
        assertEquals(android.view.View.VISIBLE, calendar.visibility)
        val december = fragment.viewModel.months.value!!.indexOfFirst { it.yearMonth == "2026-12" }
        calendar.binding.viewPager.setCurrentItem(december, false)
        val pages = calendar.binding.viewPager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        assertTrue(AppRun.waitUntil { pages.findViewHolderForAdapterPosition(december) != null })
        val days = (pages.findViewHolderForAdapterPosition(december) as app.calendar.CalendarPagerAdapter.MonthViewHolder).binding.daysList
        assertTrue(AppRun.waitUntil { days.childCount > 20 })
        (0 until days.childCount).map { days.getChildAt(it) }
            .single { androidx.databinding.DataBindingUtil.getBinding<databinding.CalendarDayBinding>(it)!!.dayText.text == "16" }.performClick()
        assertTrue(AppRun.waitUntil { titles() == listOf("Winter concert") })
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
