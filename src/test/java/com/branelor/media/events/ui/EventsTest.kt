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

        // Choosing a day lists the events from that day on.
        fragment.viewModel.setFilter("2026-12-16")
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
