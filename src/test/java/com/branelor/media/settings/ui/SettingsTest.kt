package com.branelor.media.settings.ui

import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.clevelansc.R
import com.branelor.core_ui.webview.WebViewFragment
import com.branelor.media.pages.ui.PagesTest.Companion.selectSchool
import app.model.NamedItem
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppRun

/** Settings: the version and the user's schools and language; "about" leads to the terms in the web view. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun settingsShowsVersionAndSchoolsAndAboutOpensTheTerms() {
        val activity = AppRun.startMainActivity().get()
        val repository = selectSchool(activity, 101L)
        activity.navController.navigate(R.id.settings_nav_graph)
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.settingsFragment })
        val settings = current(activity) as SettingsFragment

        assertEquals("3.18.0", settings.binding.versionText.text.toString())
        val subscribed = repository.schools.value.count { it.isChecked }
        val expected = activity.resources.getQuantityString(R.plurals.school_count, subscribed, subscribed)
        assertTrue(AppRun.waitUntil { settings.binding.schoolCount.text.toString() == expected })

        settings.binding.aboutLayout.performClick()
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.webViewFragment })
        val web = current(activity) as WebViewFragment
        assertEquals(activity.getString(R.string.terms_of_use_url), shadowOf(web.binding.webView).lastLoadedUrl)
        assertEquals(activity.getString(R.string.settings_terms_of_use), web.binding.toolbar.title)
    }

    private fun current(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppRun.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppRun.stopServer()
    }
}
