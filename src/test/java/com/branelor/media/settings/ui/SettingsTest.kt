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

/** Settings: the version and the user's schools and language; "about" leads to the terms in the web view; the push groups dialog turns groups on and off on the stand-in. */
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

    @Test
    fun eachEntryOpensItsSheetAndSupportOpensThePrivacyPolicy() {
        val activity = AppRun.startMainActivity().get()
        selectSchool(activity, 101L)
        activity.navController.navigate(R.id.settings_nav_graph)
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.settingsFragment })
        val settings = current(activity) as SettingsFragment

        val sheets = listOf(
            settings.binding.profileLayout to R.string.settings_default_language,
            settings.binding.notificationsLayout to R.string.settings_default_organization,
            settings.binding.languageLayout to R.string.settings_push_notifications,
            settings.binding.feedbackLayout to R.string.my_schools_title)
        for ((entry, title) in sheets) {
            entry.performClick()
            assertTrue(AppRun.waitUntil { sheet(settings)?.requireArguments()?.getString("title") == activity.getString(title) })
            sheet(settings)!!.dismiss()
            assertTrue(AppRun.waitUntil { sheet(settings) == null })
        }

        settings.binding.supportLayout.performClick()
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.webViewFragment })
        val web = current(activity) as WebViewFragment
        assertEquals(activity.getString(R.string.privacy_policy_url), shadowOf(web.binding.webView).lastLoadedUrl)
    }

    private fun sheet(settings: SettingsFragment) =
        settings.parentFragmentManager.findFragmentByTag("javaClass") as? SelectionBottomSheetDialog<*>

    @Test
    fun pushGroupsDialogTurnsAGroupOnAndOffOnTheStandIn() {
        val activity = AppRun.startMainActivity().get()
        selectSchool(activity, 101L)
        activity.navController.navigate(R.id.settings_nav_graph)
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.settingsFragment })
        val settings = current(activity) as SettingsFragment

        assertTrue(AppRun.waitUntil { settings.settingsViewModel.groupsLiveData2.value?.size == 3 })
        openGroupsAndPick(settings, "Athletics")
        assertTrue(AppRun.waitUntil { deviceGroups(settings) == listOf(9901L) })

        openGroupsAndPick(settings, "Athletics")
        assertTrue(AppRun.waitUntil { deviceGroups(settings).isEmpty() })
    }

    /** Opens the push groups dialog (the school's header row, then its groups), toggles the named group, confirms. */
    private fun openGroupsAndPick(settings: SettingsFragment, name: String) {
        settings.binding.languageLayout.performClick()
        assertTrue(AppRun.waitUntil { sheet(settings)?.dialog?.findViewById<android.view.View>(R.id.done_button) != null })
        val dialog = sheet(settings)!!
        assertEquals(listOf("Maple Valley High School", "Athletics", "Transportation"), dialog.list.map { it.name })
        dialog.viewModel.toggleSelection(false, false, dialog.list.first { it.name == name })
        dialog.dialog!!.findViewById<android.view.View>(R.id.done_button).performClick()
        assertTrue(AppRun.waitUntil { sheet(settings) == null })
    }

    /** The group ids the stand-in keeps for the device id the app sends. */
    private fun deviceGroups(settings: SettingsFragment): List<Long> {
        val base = System.getProperty(config.AppConfig.SERVER_URL_PROPERTY)!!.trimEnd('/')
        val device = settings.settingsViewModel.selectedSchoolId.value ?: 0L
        val body = OkHttpClient().newCall(Request.Builder().url("$base/api/v1/devices/$device/notification_groups.json").build()).execute().body!!.string()
        return JsonParser.parseString(body).asJsonObject.getAsJsonArray("groups").map { it.asJsonObject.get("group_id").asLong }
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
