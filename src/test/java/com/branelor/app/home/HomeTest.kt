/*
 * Opens the Home section of school 102 and waits until news, feed and event texts appear. It then
 * checks two ways out: the strip's last item navigates to the events screen, and a news title
 * opens its details sheet. The server is started once before the class and stopped after it.
 */
package com.branelor.app.home

import com.branelor.app.home.ui.HomeFragment
import com.branelor.clevelansc.R
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.pages.ui.PagesTest
import com.branelor.media.pages.ui.PagesTest.Companion.openSection
import app.models.SectionType
import android.os.Looper
import java.time.Duration
import org.junit.AfterClass
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppRun

/** The home section: the school's latest news, live feed posts and upcoming events from home.json. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun homeShowsNewsLiveFeedAndEventsAndOpensThem() {
        val activity = AppRun.startMainActivity().get()
        val homeId = PagesTest.selectSchool(activity, 102L).selectedSchool.value.sections.first { it.type == SectionType.HOME }.id
        var home = openSection(activity, 102L, homeId, SectionType.HOME, R.id.homeFragment) as HomeFragment
        // This is a lambda, not a value, so each poll reads the view of whatever fragment home
        // points to now, including after home is reassigned.
        val shown = { AppRun.visibleTexts(home.requireView()) }
        assertTrue(AppRun.waitUntil {
            shown().let { t -> t.any { it.startsWith("Reading week") } && t.any { it.startsWith("Kindergarten garden") } && "Field trip to the museum" in t }
        })
        println("Home shows: " + shown())

        // The "see all" item comes after the events, at the end of the strip.
        home.binding.rvCombinedFeedEvents.scrollToPosition(home.binding.rvCombinedFeedEvents.adapter!!.itemCount - 1)
        // Runs 100 ms of queued main-looper work so the scroll settles before the tap searches for
        // "See all".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        AppRun.tapText(home.requireView(), "See all")
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.eventsFragment })

        // Going to events replaced Home, so the section is opened again and home is reassigned
        // before its views are read.
        home = openSection(activity, 102L, homeId, SectionType.HOME, R.id.homeFragment) as HomeFragment
        assertTrue(AppRun.waitUntil { shown().any { it.startsWith("Reading week") } })
        AppRun.tapText(home.requireView(), "Reading week")
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.newsDetailsFragment })
        // The details sheet is a dialog fragment, so its texts live in the dialog window's decor
        // view. The function returns null until the sheet is shown.
        fun sheet() = home.parentFragmentManager.fragments.filterIsInstance<NewsDetailsDialogFragment>().firstOrNull()?.dialog?.window?.decorView
        assertTrue(AppRun.waitUntil { sheet()?.let { AppRun.visibleTexts(it).containsAll(listOf("Reading week", "Omar Haddad")) } == true })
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
