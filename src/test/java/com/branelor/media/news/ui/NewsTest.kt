package com.branelor.media.news.ui

import android.webkit.WebView
import app.models.SectionType
import com.branelor.app.main.activity.MainActivity
import com.branelor.clevelansc.R
import com.branelor.media.pages.ui.PagesTest.Companion.openSection
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppRun

/** The news section: the school's news from the stand-in, a category filter, an article's details. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {

    @Test
    fun newsSectionListsFiltersAndOpensAnArticle() {
        val activity = AppRun.startMainActivity().get()
        // The main menu's News row (beside the combined Feed, which shares its id) opens news.
        AppRun.openSectionByTaps(activity, "Maple Valley High School", "News")
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.newsFragment })
        val news = current(activity) as NewsFragment
        val all = listOf("Welcome back, Mavericks!", "Science fair winners", "Winter break schedule")
        // The list shows the section's articles on its first open.
        assertTrue(AppRun.waitUntil { AppRun.visibleTexts(news.binding.newsList) == all })

        // The toolbar's "More" offers the section's filters; "Campus" narrows the list, clearing it shows all.
        fun chooseInMore(filter: String) {
            AppRun.tapText(news.requireView(), "More")
            // The sheet is a dialog in the nav host's child fragments; its views sit in the
            // dialog's own window.
            fun sheet() = host(activity).childFragmentManager.fragments.filterIsInstance<NewsOverFlowFragment>().firstOrNull()?.dialog?.window?.decorView
            assertTrue(AppRun.waitUntil { sheet()?.let { "Done" in AppRun.visibleTexts(it) } == true })
            // The sheet lists only the two filters and Done.
            assertEquals(listOf("District", "Campus", "Done"), AppRun.visibleTexts(sheet()!!))
            AppRun.tapText(sheet()!!, filter)
            AppRun.tapText(sheet()!!, "Done")
        }
        chooseInMore("Campus")
        assertTrue(AppRun.waitUntil { AppRun.visibleTexts(news.binding.newsList) == listOf("Science fair winners") })
        // Choosing Campus again clears it, and a third time checks it again, so the choice
        // toggles.
        chooseInMore("Campus")
        assertTrue(AppRun.waitUntil { AppRun.visibleTexts(news.binding.newsList) == all })
        chooseInMore("Campus")
        assertTrue(AppRun.waitUntil { AppRun.visibleTexts(news.binding.newsList) == listOf("Science fair winners") })

        // The row's title opens the article's sheet, which shows its title, author and date.
        AppRun.tapText(news.binding.newsList, "Science fair winners")
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.newsDetailsFragment })
        val details = host(activity).childFragmentManager.fragments.filterIsInstance<NewsDetailsDialogFragment>().single()
        // "1 day ago" is counted from now, so the article's date must be one day old.
        assertTrue(AppRun.waitUntil { AppRun.visibleTexts(details.dialog!!.window!!.decorView) == listOf("Science fair winners", "Dana Park", "1 day ago") })
        // The web view's body is Base64; flag 0 is Base64.DEFAULT.
        val body = shadowOf(details.binding.webView as WebView).lastLoadData.data
        assertTrue(String(android.util.Base64.decode(body, 0)).contains("Congratulations to all participants."))
    }

    @Test
    fun newsPagesInMore() {
        val activity = AppRun.startMainActivity().get()
        openSection(activity, 102L, 1021L, SectionType.NEWS, R.id.newsFragment)
        val news = current(activity) as NewsFragment
        // The section's 21 articles come in two pages of 20 (the second when the list nears its end).
        assertTrue(AppRun.waitUntil { news.newsAdapter.itemCount == 21 })
        // Index 20 is the 21st article, which comes only in the second page.
        assertEquals("Class 20 newsletter", news.newsAdapter.currentList!![20]!!.title)
    }

    private fun host(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
    /**
     * The primary navigation fragment is the destination shown.
     */
    private fun current(activity: MainActivity) = host(activity).childFragmentManager.primaryNavigationFragment!!

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppRun.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppRun.stopServer()
    }
}
