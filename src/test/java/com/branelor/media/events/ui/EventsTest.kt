package com.branelor.media.events.ui

import app.models.SectionType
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
    fun eventsListByDateAndChoosingADayNarrowsThem() {
        val activity = AppRun.startMainActivity().get()
        activity.navigateToMenuSection(SectionType.EVENTS)
        fun screen() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)
            ?.childFragmentManager?.fragments?.filterIsInstance<EventsFragment>()?.firstOrNull()
        assertTrue(AppRun.waitUntil { screen()?.view != null })
        val fragment = screen()!!
        fun titles() = fragment.adapter.currentList.orEmpty().map { it.title }
        assertTrue(AppRun.waitUntil { titles().isNotEmpty() })
        assertEquals(setOf("Parent-teacher night", "Winter concert", "Field trip to the museum"), titles().toSet())

        // Choosing a day in the calendar lists the events from that day on. (The calendar shows in
        // calendar mode; the events toolbar offers no item that turns it on.)
        val calendar = fragment.binding.calendarView
        calendar.visibility = android.view.View.VISIBLE
        val december = fragment.viewModel.months.value!!.indexOfFirst { it.yearMonth == "2026-12" }
        calendar.binding.viewPager.setCurrentItem(december, false)
        val pages = calendar.binding.viewPager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        assertTrue(AppRun.waitUntil { pages.findViewHolderForAdapterPosition(december) != null })
        val days = (pages.findViewHolderForAdapterPosition(december) as app.calendar.CalendarPagerAdapter.MonthViewHolder).binding.daysList
        assertTrue(AppRun.waitUntil { days.childCount > 20 })
        (0 until days.childCount).map { days.getChildAt(it) }
            .single { androidx.databinding.DataBindingUtil.getBinding<databinding.CalendarDayBinding>(it)!!.dayText.text == "16" }.performClick()
        assertTrue(AppRun.waitUntil { titles().toSet() == setOf("Winter concert", "Field trip to the museum") })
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
