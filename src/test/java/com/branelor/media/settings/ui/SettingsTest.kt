/*
 * Walks the settings screen as a user reaches it, through the main menu. It checks the screen's
 * rows, the selection sheets each row opens, that the chosen language and default school survive
 * new starts, and the push groups saved on the server. Each test selects school 101 with
 * PagesTest's selectSchool, opens settings with openSettings, then reads texts with
 * AppRun.visibleTexts. Reads are polled with waitUntil because loads and sheet changes finish
 * asynchronously. The sheet helpers find the SelectionBottomSheetDialog by tag in the settings
 * fragment's parent manager and read texts from its dialog window. Server state is read over plain
 * HTTP at the URL in the server-URL system property.
 */
package com.branelor.media.settings.ui

import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.application.BlackHatApplication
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppRun

/** Settings: its rows with their values, the sheets each row opens, the push groups turned on counted and kept on the stand-in; "about" and "support" open the terms and the privacy policy. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun settingsShowsEachRowWithItsValueAndAboutOpensTheTerms() {
        val activity = AppRun.startMainActivity().get()
        val repository = selectSchool(activity, 101L)
        val settings = openSettings(activity)
        val screen = settings.requireView()

        // The expected schools label uses the same plural resource and count as the app, so it
        // follows however many schools are checked instead of a fixed text.
        val subscribed = repository.schools.value.count { it.isChecked }
        val schools = activity.resources.getQuantityString(R.plurals.school_count, subscribed, subscribed)
        // The whole row list is compared in order, so an added, missing or reordered row fails. "0
        // groups" means no push group is on before any is picked.
        assertTrue(AppRun.waitUntil { AppRun.visibleTexts(screen) == listOf("Language", "Default school", "Maple Valley High School",
            "Push notifications", "0 groups", "Schools", schools, "Privacy policy", "Terms of use", "3.18.0", "Log out") })

        AppRun.tapText(screen, "Terms of use")
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.webViewFragment })
        val web = current(activity) as WebViewFragment
        // The web view fragment must load the URL from the string resource and take its toolbar
        // title from the row's label.
        assertEquals(activity.getString(R.string.terms_of_use_url), shadowOf(web.binding.webView).lastLoadedUrl)
        assertEquals(activity.getString(R.string.settings_terms_of_use), web.binding.toolbar.title)
    }

    @Test
    fun theSheetsListTheirChoicesUnderTheirTitlesAndTheChosenSchoolAndLanguageAreShown() {
        val activity = AppRun.startMainActivity().get()
        selectSchool(activity, 101L)
        val settings = openSettings(activity)
        val screen = settings.requireView()

        // The default school chosen in its sheet is shown, and titles the schools sheet.
        AppRun.tapText(screen, "Default school")
        // The sheet's title comes first and Done last, with the schools between them.
        assertTrue(AppRun.waitUntil { sheetTexts(settings) == listOf("Default school", "Maple Valley High School", "Cedar Creek Elementary", "Done") })
        AppRun.tapText(sheetView(settings)!!, "Cedar Creek Elementary")
        AppRun.tapText(sheetView(settings)!!, "Done")
        // take(3) checks only the leading rows, so rows below that may change with the school do
        // not affect this check.
        assertTrue(AppRun.waitUntil { AppRun.visibleTexts(screen).take(3) == listOf("Language", "Default school", "Cedar Creek Elementary") })
        AppRun.tapText(screen, "Schools")
        // The schools sheet is now titled with the default school just chosen, which also appears
        // again among its choices.
        assertTrue(AppRun.waitUntil { sheetTexts(settings) == listOf("Cedar Creek Elementary", "Maple Valley High School", "Cedar Creek Elementary", "Done") })
        // The sheet is closed without Done, and the wait for it to go means the next tap reaches
        // the settings screen rather than the sheet.
        sheet(settings)!!.binding.closeButton.performClick()
        assertTrue(AppRun.waitUntil { sheet(settings) == null })

        // This is the base URL the app uses; the trailing slash is trimmed so the paths below join
        // with a single slash.
        val base = System.getProperty(config.AppConfig.SERVER_URL_PROPERTY)!!.trimEnd('/')
        fun sent() = JsonParser.parseString(java.net.URL("$base/api/v1/request_languages.json").readText())
            .asJsonObject.getAsJsonArray("requests").map { it.asJsonObject.get("path").asString to it.asJsonObject.get("language").asString }
        // sent pairs each request's path with its language, read from the server's request log;
        // this keeps only the languages.
        fun sentLanguages() = sent().map { it.second }
        // Requests made so far are counted so the later check sees only those sent after the
        // language change.
        val before = sentLanguages().size
        AppRun.tapText(screen, "Language")
        assertTrue(AppRun.waitUntil { sheetTexts(settings) == listOf("Language", "English", "Español", "Done") })
        AppRun.tapText(sheetView(settings)!!, "Español")
        AppRun.tapText(sheetView(settings)!!, "Done")
        // The Language row shows the new choice as its value right after the label.
        assertTrue(AppRun.waitUntil { AppRun.visibleTexts(screen).take(2) == listOf("Language", "Español") })

        AppRun.tapText(screen, "Privacy policy")
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.webViewFragment })
        val web = current(activity) as WebViewFragment
        assertEquals(activity.getString(R.string.privacy_policy_url), shadowOf(web.binding.webView).lastLoadedUrl)

        // Back on the school's feed, its requests carry the chosen language to the stand-in.
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); AppRun.idle() }
        // drop(before) skips earlier requests. The rest must be non-empty and all carry es, so any
        // request still in another language fails the check.
        assertTrue(AppRun.waitUntil { sentLanguages().drop(before).let { it.isNotEmpty() && it.all { code -> code == "es" } } })
        // A new start opens on the default school chosen here: its first section, Home, and its name in the bottom bar.
        val next = AppRun.startMainActivity().get()
        // A new activity starts on Home, the first section of the default school chosen above.
        assertTrue(AppRun.waitUntil { next.navController.currentDestination?.id == R.id.homeFragment })
        assertTrue(AppRun.waitUntil { AppRun.visibleTexts(next.binding.tvSchools) == listOf("Cedar Creek Elementary") })

        // A new start of the app (its graph built again, so a new repository, on the same preferences) keeps the language:
        // the Language row shows it, and the new settings screen's request for the languages carries it.
        val restart = sent().size
        (RuntimeEnvironment.getApplication() as BlackHatApplication).onCreate()
        // After onCreate rebuilds the app's graph, a fresh activity's settings must read the
        // language back from the stored preferences.
        val reopened = openSettings(AppRun.startMainActivity().get()).requireView()
        assertTrue(AppRun.waitUntil { AppRun.visibleTexts(reopened).take(2) == listOf("Language", "Español") })
        // Only requests after the restart count, and one whose path ends in /languages.json must
        // carry es.
        assertTrue(AppRun.waitUntil { sent().drop(restart).any { it.first.endsWith("/languages.json") && it.second == "es" } })
    }

    /**
     * The sheet is looked up under the literal tag "javaClass". The as? cast gives null when no
     * sheet is shown, which is what the closing checks wait for.
     */
    private fun sheet(settings: SettingsFragment) =
        settings.parentFragmentManager.findFragmentByTag("javaClass") as? SelectionBottomSheetDialog<*>

    /**
     * A bottom sheet dialog draws in its own window, so its texts are read from that window's
     * decor view rather than from the fragment's view.
     */
    private fun sheetView(settings: SettingsFragment) = sheet(settings)?.dialog?.window?.decorView

    /**
     * Null while no sheet is shown, so comparisons against a list simply fail until the sheet
     * appears.
     */
    private fun sheetTexts(settings: SettingsFragment) = sheetView(settings)?.let { AppRun.visibleTexts(it) }

    @Test
    fun theGroupsTurnedOnInThePushDialogAreCountedAndKeptOnTheStandIn() {
        val activity = AppRun.startMainActivity().get()
        selectSchool(activity, 101L)
        val settings = openSettings(activity)
        val screen = settings.requireView()

        // The dialog lists the groups once they are loaded: the school's header row, then its groups.
        assertTrue(AppRun.waitUntil { settings.settingsViewModel.groupsLiveData2.value?.size == 3 })
        AppRun.tapText(screen, "Push notifications")
        assertTrue(AppRun.waitUntil { sheetTexts(settings) == listOf("Push notifications", "Maple Valley High School", "Athletics", "Transportation", "Done") })
        sheet(settings)!!.binding.closeButton.performClick()
        assertTrue(AppRun.waitUntil { sheet(settings) == null })

        // Both groups start off ("0 groups"), so tapping each turns it on.
        pickGroups(settings, "Athletics", "Transportation")
        assertTrue(AppRun.waitUntil { "2 groups" in AppRun.visibleTexts(screen) })
        // The server keeps one id per group turned on, and the order of the returned list is the
        // server's.
        assertTrue(AppRun.waitUntil { deviceGroups(settings) == listOf(9901L, 9902L) })

        // Tapping Athletics again turns it off, leaving only Transportation; the count drops to
        // one and the server keeps 9902 alone.
        pickGroups(settings, "Athletics")
        assertTrue(AppRun.waitUntil { "1 group" in AppRun.visibleTexts(screen) })
        assertTrue(AppRun.waitUntil { deviceGroups(settings) == listOf(9902L) })
    }

    @Test
    fun typingInThePushDialogsSearchListsOnlyTheGroupsWhoseNameHasTheText() {
        val activity = AppRun.startMainActivity().get()
        selectSchool(activity, 101L)
        val settings = openSettings(activity)

        assertTrue(AppRun.waitUntil { settings.settingsViewModel.groupsLiveData2.value?.size == 3 })
        AppRun.tapText(settings.requireView(), "Push notifications")
        assertTrue(AppRun.waitUntil { sheetTexts(settings)?.containsAll(listOf("Athletics", "Transportation")) == true })
        val search = sheet(settings)!!.binding.searchView
        val searchButton = search.findViewById<android.view.View>(androidx.appcompat.R.id.search_button)
        // The search button has no width until a frame lays it out. AppRun.frames runs frames
        // inside the poll so the tap lands on a measured view.
        assertTrue(AppRun.waitUntil { AppRun.frames(); searchButton.width > 0 })
        AppRun.tap(searchButton)
        // Lower case text finds the group whose name has it in any case.
        search.findViewById<android.widget.EditText>(androidx.appcompat.R.id.search_src_text).setText("trans")
        // Both conditions are needed: the matching group stays and the other goes, so an
        // unfiltered list fails.
        val filtered = AppRun.waitUntil { AppRun.frames(); sheetTexts(settings)?.let { "Transportation" in it && "Athletics" !in it } == true }
        // On failure, the message shows what the sheet listed.
        assertTrue("the sheet shows ${sheetTexts(settings)}", filtered)
    }


    /** Opens the push groups dialog from its row, taps the named groups, then Done. */
    private fun pickGroups(settings: SettingsFragment, vararg names: String) {
        AppRun.tapText(settings.requireView(), "Push notifications")
        // Done appears once the sheet's window is shown, so the group rows can be looked up in it.
        assertTrue(AppRun.waitUntil { sheetTexts(settings)?.contains("Done") == true })
        for (name in names) AppRun.tapText(sheetView(settings)!!, name)
        AppRun.tapText(sheetView(settings)!!, "Done")
        // The sheet must be gone before the caller reads the settings screen again.
        assertTrue(AppRun.waitUntil { sheet(settings) == null })
    }

    /** Settings as a user opens it: the main menu, then its settings button. */
    private fun openSettings(activity: MainActivity): SettingsFragment {
        AppRun.tap(activity.binding.bMenu)
        // The view with id back_button is clicked only once shown, since findViewById returns null
        // before the menu has it.
        assertTrue(AppRun.waitUntil { activity.findViewById<android.view.View>(R.id.back_button)?.isShown == true })
        activity.findViewById<android.view.View>(R.id.back_button).performClick()
        // AppRun.screen takes SettingsFragment from the declared return type.
        return AppRun.screen(activity)
    }

    /** The group ids the stand-in keeps for the device id the app sends. */
    private fun deviceGroups(settings: SettingsFragment): List<Long> {
        val base = System.getProperty(config.AppConfig.SERVER_URL_PROPERTY)!!.trimEnd('/')
        // The path's device segment is the view model's selectedSchoolId, or 0 when that is null.
        val device = settings.settingsViewModel.selectedSchoolId.value ?: 0L
        // execute blocks until the server answers; body!! fails the test if there is no body.
        val body = OkHttpClient().newCall(Request.Builder().url("$base/api/v1/devices/$device/notification_groups.json").build()).execute().body!!.string()
        // Each group entry yields its group_id as a Long, in the order the server returns them.
        return JsonParser.parseString(body).asJsonObject.getAsJsonArray("groups").map { it.asJsonObject.get("group_id").asLong }
    }

    /**
     * Same lookup as PagesTest.openSection: the nav host's primary child is the screen currently
     * shown.
     */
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
