package com.branelor.media.notifications.ui

import app.models.SectionType
import com.branelor.clevelansc.R
import com.branelor.media.pages.ui.PagesTest.Companion.openSection
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppRun

/** The notifications section lists the stand-in's notifications for the school's section. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @Test
    fun notificationsSectionListsTheNotifications() {
        val activity = AppRun.startMainActivity().get()
        val fragment = openSection(activity, 101L, 1018L, SectionType.NOTIFICATIONS, R.id.notificationsFragment) as NotificationsFragment

        assertTrue(AppRun.waitUntil { fragment.adapter.itemCount == 2 })
        assertEquals(listOf("Early dismissal Friday at 1 PM.", "Picture day is Tuesday."),
            fragment.adapter.currentList.map { it.message })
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
