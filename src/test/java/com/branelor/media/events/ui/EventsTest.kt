package com.branelor.media.events.ui

import android.content.Intent
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.models.SectionType
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.media.pages.ui.PagesTest.Companion.openSection
import com.branelor.clevelansc.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppRun
import java.time.Instant
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's size: the list shows under the open calendar
class EventsTest {

    @Test
    fun eventsListByDateAndAFilterOrChoosingADayNarrowsThem() {
        val activity = AppRun.startMainActivity().get()
        // as the schools menu and a section tap do
        openSection(activity, 101L, 1012L, SectionType.EVENTS, R.id.eventsFragment)
        val fragment = AppRun.screen<EventsFragment>(activity)
        // the event titles the list shows
        fun titles() = AppRun.visibleTexts(fragment.binding.rvEventsList).filter { it == "Parent-teacher night" || it == "Winter concert" }
        assertTrue(AppRun.waitUntil { titles().isNotEmpty() })
        // Compared as a set: the order of the rows is not checked here.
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

        // The toolbar's calendar item shows the calendar on this month, with its name and year.
        val calendar = fragment.binding.calendarView
        val pager = calendar.binding.viewPager
        assertEquals(View.GONE, calendar.visibility)
        fragment.binding.toolbar.findViewById<View>(R.id.menu_calendar).performClick()
        assertEquals(View.VISIBLE, calendar.visibility)
        // The month the test expects on screen; swipe() moves it one month per page step.
        var shown = YearMonth.now()
        fun name(m: YearMonth) = m.month.getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + m.year
        fun title() = AppRun.visibleTexts(calendar.binding.monthTitle)
        assertTrue(AppRun.waitUntil { title() == listOf(name(shown)) })
        // Swiping walks the months in order across years; a year loads at either end (before the
        // first, after the last) while the shown month stays.
        fun swipe(months: Long) = repeat(abs(months).toInt()) {
            // One page per step, with a wait after each, so the title and any newly loaded year
            // catch up before the next move.
            val step = if (months > 0) 1 else -1
            pager.setCurrentItem(pager.currentItem + step, true)
            shown = shown.plusMonths(step.toLong())
            // The index must stay at least 12 from either end, so a full year is loaded on both
            // sides; with 36 pages it must lie in 12..24.
            assertTrue(AppRun.waitUntil { title() == listOf(name(shown)) && pager.currentItem in 12..pager.adapter!!.itemCount - 12 })
        }
        // Thirteen months back passes the first loaded year; 26 forward then passes the last one.
        swipe(-13)
        swipe(26)
        // Ends on December 2026, where the events are; the count is negative when that month is
        // already past.
        swipe(ChronoUnit.MONTHS.between(shown, YearMonth.of(2026, 12)))

        // Tapping a day lists the events from that day on and the date button shows that day; a
        // day after them shows the empty text and none of the old events.
        fun page() = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView
        fun texts() = AppRun.visibleTexts(fragment.requireView())
        // Waits until the page is bound and shows day 18 before tapping it.
        assertTrue(AppRun.waitUntil { page()?.let { "18" in AppRun.visibleTexts(it) } == true })
        AppRun.tapText(page()!!, "18")
        assertTrue(AppRun.waitUntil { "Winter concert" in texts() && "Parent-teacher night" !in texts() })
        assertTrue("2026-12-18" in texts())
        AppRun.tapText(page()!!, "31")
        assertTrue(AppRun.waitUntil { "There are no events" in texts() && "Winter concert" !in texts() })
        assertTrue("2026-12-31" in texts())
    }

    @Test
    fun aTappedRowShowsWhenAndWhereAndItsActionsOpenTheMapAndShareIt() {
        val activity = AppRun.startMainActivity().get()
        AppRun.openSectionByTaps(activity, "Maple Valley High School", "Events")
        val list = AppRun.screen<EventsFragment>(activity).binding.rvEventsList
        fun row() = list.children.firstOrNull { "Parent-teacher night" in AppRun.visibleTexts(it) }
        assertTrue(AppRun.waitUntil { row() != null })
        AppRun.tap(row()!!)
        // The seed's UTC times as the device's zone shows them.
        fun local(iso: String, pattern: String) = DateTimeFormatter.ofPattern(pattern).format(Instant.parse(iso).atZone(ZoneId.systemDefault()))
        val date = local("2026-12-15T18:00:00Z", "MMM d yyyy")
        val time = local("2026-12-15T18:00:00Z", "h:mm a") + " - " + local("2026-12-15T20:00:00Z", "h:mm a")
        assertTrue(AppRun.waitUntil { AppRun.visibleTexts(row()!!) ==
            listOf("Parent-teacher night", "Meet your child's teachers.", date, time, "MVHS Gym", "Location", "Share") })

        // Location opens the venue on a map; Share opens one share sheet with the event's text.
        AppRun.tapText(row()!!, "Location")
        // nextStartedActivity takes each started intent off the queue, so the next call returns
        // the following one.
        val map = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, map.action)
        assertEquals("geo:0,0?q=MVHS%20Gym", map.dataString)
        AppRun.tapText(row()!!, "Share")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("$date\nParent-teacher night\nMeet your child's teachers.\n$time | MVHS Gym",
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // Share started only the chooser: nothing else is queued.
        assertNull(shadowOf(activity).nextStartedActivity)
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
