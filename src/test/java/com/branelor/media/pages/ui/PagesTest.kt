/*
 * Opens a school's pages section through the repository calls the sections menu makes, then checks
 * what the web view loaded and how its UrlOverrideClient routes links. openSection and
 * selectSchool live in the companion object so other test classes can reuse them; SettingsTest
 * imports selectSchool. selectSchool waits for the school to be stored before handing the list to
 * the repository and selecting it. openSection then selects the section and navigates only if the
 * selection alone did not reach the wanted destination.
 */
package com.branelor.media.pages.ui

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.models.SectionType
import app.organization.OrganizationRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import app.ui.UrlOverrideClient
import com.branelor.app.main.activity.MainActivity
import com.branelor.clevelansc.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppRun

/** The pages section: the school's pages from the stand-in, shown in the web view; links go through UrlOverrideClient. */
@RunWith(RobolectricTestRunner::class)
class PagesTest {

    @Test
    fun pagesSectionShowsThePageAndHandsPhoneLinksToTheDialer() {
        val activity = AppRun.startMainActivity().get()
        // The school and section ids must match what the server returns, or selectSchool times
        // out. The cast fails the test if another screen is current.
        val fragment = openSection(activity, 101L, 1019L, SectionType.PAGES, R.id.pagesFragment) as PagesFragment

        // The page list and the chosen page load after the screen opens. Waiting for selection
        // means the pages read on the next line are already loaded.
        assertTrue(AppRun.waitUntil { fragment.viewModel.selection.value != null })
        assertEquals(listOf("About Maple Valley High"), fragment.viewModel.pages.value!!.map { it.name })
        val webView = shadowOf(fragment.binding.webView)
        // The page body is loaded as HTML through loadDataWithBaseURL, and the shadow records the
        // last such call.
        assertEquals("<p>Founded in 1962, home of the Mavericks.</p>", webView.lastLoadDataWithBaseURL.data)

        val client = webView.webViewClient as UrlOverrideClient
        // True means the client handled the tel: link itself instead of letting the web view load
        // it, by starting a dial intent.
        assertTrue(client.shouldOverrideUrlLoading(fragment.binding.webView, "tel:5550100"))
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:5550100", dial.dataString)
        // An https link returns false, so the web view loads it in place.
        assertFalse(client.shouldOverrideUrlLoading(fragment.binding.webView, "https://maplevalley.example/page"))
    }

    companion object {
        /** Selects the school and its section the way the sections menu does, then waits for the screen. */
        fun openSection(activity: MainActivity, schoolId: Long, sectionId: Long, type: SectionType, destination: Int): Fragment {
            val repository = selectSchool(activity, schoolId)
            // selectPage takes the section id; idling afterwards lets the activity react to the
            // new selection before the destination is checked.
            repository.selectPage(sectionId)
            AppRun.idle()
            // navigateToMenuSection is called only when the selection did not already move the
            // controller to the destination, so the screen is not navigated to twice.
            if (activity.navController.currentDestination?.id != destination) activity.navigateToMenuSection(type)
            assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == destination })
            val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
            // The nav host's child manager holds the destination fragments, and its primary
            // navigation fragment is the one currently shown.
            return host.childFragmentManager.primaryNavigationFragment!!
        }

        /** The school chosen in the schools menu (whose view model hands the stored schools to the repository). */
        fun selectSchool(activity: MainActivity, schoolId: Long): OrganizationRepository {
            val repository = activity.mainViewModel.organizationRepository
            // storedSchools emits as schools are saved. first() waits for the emission that
            // contains the id, and withTimeout fails after 10 seconds instead of hanging the test.
            val stored = runBlocking { withTimeout(10_000) { repository.storedSchools.first { list -> list.any { it.id == schoolId } } } }
            // The stored list is handed over before selectSchool, so the id being selected is
            // among the repository's schools.
            repository.updateSchoolsFlow(stored)
            repository.selectSchool(schoolId)
            return repository
        }

        @JvmStatic
        @BeforeClass
        fun startServer() = AppRun.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppRun.stopServer()
    }
}
