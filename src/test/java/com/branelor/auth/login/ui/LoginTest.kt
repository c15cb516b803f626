package com.branelor.auth.login.ui

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.application.BlackHatApplication
import com.branelor.app.main.activity.MainActivity
import com.branelor.classwork.ui.ClassworkListTest
import com.branelor.clevelansc.R
import com.branelor.media.forms_v2.details.FormV2DetailsTest
import com.branelor.media.pages.ui.PagesTest
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.AppRun

/** Sign-in through LoginFragment's web callback, the terms of use, sign-out. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun parentSignsInAndTheClassesSideOpens() {
        val activity = AppRun.startMainActivity().get()
        assertTrue(AppRun.signIn(activity, "parent@maplevalley.example", "parent123"))
        val repo = activity.mainViewModel.authRepository
        assertEquals("parent@maplevalley.example", repo.userState.value.email)
        // A blank token would mean the sign-in was not stored.
        assertTrue(repo.getUserToken()!!.isNotBlank())
        assertTrue(AppRun.onClassesSide(activity))

    }

    /** A student's classes load while signing in; once signed in the first class's stream shows. */
    @Test
    fun studentSignsInAndLandsOnTheFirstClassStream() {
        val activity = AppRun.startMainActivity().get()
        assertTrue(AppRun.signIn(activity, "ava@maplevalley.example", "student123"))
        val stream = AppRun.screen<StreamsFragment>(activity)
        assertTrue(AppRun.waitUntil {
            ClassworkListTest.layOut(activity)
            AppRun.visibleTexts(stream.requireView()).containsAll(listOf("Biology 9", "Lab goggles are required tomorrow."))
        })
    }

    /**
     * Switching back from the classes side re-opens the school's own section, with its
     * items only; the switch's indicator sits under the side's label, each tap flipping once; no
     * spinner is left on screen.
     */
    @Test
    fun switchingBackReopensTheSchoolsOwnSection() {
        val activity = AppRun.startMainActivity().get()
        val switch = activity.binding.appSwitch
        // The indicator is under a label when its centre x falls within that label's bounds; for
        // example, left 100 and width 40 give 120.
        fun under(label: View) = switch.binding.indicator.let { ClassworkListTest.layOut(activity); it.left + it.width / 2 in label.left..label.right }
        fun shown() = ClassworkListTest.layOut(activity).let { AppRun.visibleTexts(activity.findViewById(R.id.main_nav_host)) }
        assertTrue(AppRun.signIn(activity, "parent@maplevalley.example", "parent123"))
        // The first pass comes back to Feed. Between passes News is opened on the school side, so
        // the second pass checks that switching back reopens News rather than the default.
        for ((section, destination) in listOf("Feed" to R.id.combinedFeedFragment, "News" to R.id.newsFragment)) {
            // Each pass starts on the classes side with the indicator under the "on" label.
            assertTrue(switch.isChecked && under(switch.binding.labelOn) && !activity.binding.loading.isShown)
            AppRun.flipSwitch(activity)
            assertTrue(section, AppRun.waitUntil { activity.navController.currentDestination?.id == destination && "Welcome back, Mavericks!" in shown() })
            // Cedar Creek's article is not among Maple Valley's
            assertFalse(section, "Reading week" in shown())
            assertTrue(!switch.isChecked && under(switch.binding.labelOff) && !activity.binding.loading.isShown)
            // The second pass ends on the school side and stops there.
            if (section == "News") break
            AppRun.tapMenuRow(activity, "News")
            assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.newsFragment })
            AppRun.flipSwitch(activity)
            assertTrue(AppRun.waitUntil { AppRun.onClassesSide(activity) })
        }
    }

    @Test
    fun termsOfUseAreShownOnceAndAcceptingOpensClasses() {
        val activity = AppRun.startMainActivity().get()
        AppRun.tap(activity.binding.appSwitch)
        val login = AppRun.screen<LoginFragment>(activity)
        // The callback URL is fed straight to onPageFinished, so sign-in runs without loading a
        // page.
        login.webViewClient.onPageFinished(login.binding.wvSocialLogin, AppRun.webSignIn("leo@maplevalley.example", "student456"))
        // the terms of use screen's button reads its word; tapping it signs in
        val terms = AppRun.screen<TermsOfUseFragment>(activity)
        ClassworkListTest.layOut(activity)
        AppRun.tapText(terms.requireView(), "Accept")
        assertTrue(AppRun.waitUntil { activity.mainViewModel.authRepository.loggedInState.value.data == true })
        assertTrue(activity.mainViewModel.authRepository.sharedPreferencesManager.getBoolean("accept_terms_of_use", false))
        assertTrue(AppRun.waitUntil { AppRun.onClassesSide(activity) })
    }

    @Test
    fun wrongPasswordAndBadCallbackLeaveTheUserSignedOut() {
        val activity = AppRun.startMainActivity().get()
        AppRun.tap(activity.binding.appSwitch)
        assertTrue(AppRun.waitUntil { AppRun.loginFragment(activity)?.view != null })
        val fragment = AppRun.loginFragment(activity)!!
        val web = fragment.binding.wvSocialLogin
        // the sign-in form reads its button's word and its remember-me box's
        ClassworkListTest.layOut(activity)
        assertTrue(AppRun.visibleTexts(fragment.requireView()).containsAll(listOf("Sign in", "Remember me")))

        val errorPage = AppRun.webSignIn("parent@maplevalley.example", "wrong")
        web.loadUrl(errorPage)
        // The error callback gets a null request and null response, so the client must not read
        // them.
        fragment.webViewClient.onReceivedHttpError(web, null, null)
        assertTrue(AppRun.waitUntil { fragment.viewModel.errorMessage.value == "Invalid email or password." })

        // A callback without the token: the page fails and the code's generic message shows.
        web.loadUrl(AppRun.webSignIn("parent@maplevalley.example", "parent123").substringBefore("?"))
        fragment.webViewClient.onReceivedHttpError(web, null, null)
        assertTrue(AppRun.waitUntil { fragment.viewModel.errorMessage.value == activity.getString(R.string.login_error) })
        // Comparing with true makes a null state count as signed out.
        assertFalse(fragment.viewModel.authRepository.loggedInState.value.data == true)
        assertEquals(R.id.loginFragment, activity.navController.currentDestination?.id)
    }

    /** Ticking "Remember me" leaves the sign-in form on screen; the identity provider's web page is not shown over it. */
    @Test
    fun tickingRememberMeKeepsTheSignInFormShown() {
        val activity = AppRun.startMainActivity().get()
        AppRun.flipSwitch(activity)
        val login = AppRun.screen<LoginFragment>(activity)
        ClassworkListTest.layOut(activity)
        AppRun.tapText(login.requireView(), "Remember me")
        // the binding shows its change on the next frame
        FormV2DetailsTest.frames()
        ClassworkListTest.layOut(activity)
        assertTrue(login.binding.cbRememberMe.isChecked)
        assertTrue(AppRun.visibleTexts(login.requireView()).containsAll(listOf("Sign in", "Remember me")))
        assertTrue(login.binding.etEmail.isShown && login.binding.passwordField.isShown && login.binding.loginBtn.isShown)
        assertFalse("the web page covers the sign-in form", login.binding.wvSocialLogin.isShown)
    }

    @Test
    fun signingOutClearsTheTokenAndReturnsToSignIn() {
        val activity = AppRun.startMainActivity().get()
        assertTrue(AppRun.signIn(activity, "parent@maplevalley.example", "parent123"))
        val repo = activity.mainViewModel.authRepository

        // Counting first means only errors raised during sign-out fail the test.
        val errorsBefore = AppRun.uncaught.size
        signOut(activity)
        // Sign-out leaves an empty token, not null.
        assertEquals("", repo.getUserToken())
        assertFalse(repo.loggedInState.value.data == true)
        assertEquals(errorsBefore, AppRun.uncaught.size)
    }

    /** Back to the school's side, then the settings' sign-out button; the sign-in screen opens. */
    private fun signOut(activity: MainActivity) {
        AppRun.flipSwitch(activity)
        assertTrue(AppRun.waitUntil { !AppRun.onClassesSide(activity) })
        PagesTest.selectSchool(activity, 101L)
        activity.navController.navigate(R.id.settings_nav_graph)
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.settingsFragment })
        // The nav host's primary navigation fragment is the screen on top, here the settings.
        val settings = (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SettingsFragment
        settings.binding.logoutButton.performClick()
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.loginFragment })
    }

    /**
     * The sign-in form's "Remember me" keeps the email when ticked and nothing when not; the sign-in screen
     * shows what is kept after signing out, and at a new start the stored token signs the user in again.
     */
    @Test
    fun rememberMeKeepsTheEmailAcrossSignOutAndSignsInAgainAtANewStart() {
        val activity = AppRun.startMainActivity().get()
        val prefs = activity.mainViewModel.authRepository.sharedPreferencesManager
        AppRun.flipSwitch(activity)
        // Unticked runs first: the ticked run leaves the box ticked and the email kept for the
        // final sign-in, which sets only the password.
        for (ticked in listOf(false, true)) {
            val login = AppRun.screen<LoginFragment>(activity)
            login.binding.etEmail.setText("parent@maplevalley.example")
            login.binding.passwordField.setText("parent123")
            if (ticked) AppRun.tap(login.binding.cbRememberMe)
            AppRun.tap(login.binding.loginBtn)
            assertTrue(AppRun.waitUntil { AppRun.onClassesSide(activity) })
            // The default is the opposite of the expected value, so a missing key fails the check.
            assertEquals(ticked, prefs.getBoolean("remember_me", !ticked))
            assertEquals(if (ticked) "parent@maplevalley.example" else "", prefs.getString("remembered_email", null))
            signOut(activity)
            val shown = AppRun.screen<LoginFragment>(activity).binding
            ClassworkListTest.layOut(activity)
            assertEquals(ticked, "parent@maplevalley.example" in AppRun.visibleTexts(shown.root))
            assertEquals(ticked, shown.cbRememberMe.isChecked)
        }
        // Signed in again with the box ticked; at a new start (the graph built again on the same preferences) the
        // sign-in screen signs the user in with the stored token.
        val login = AppRun.screen<LoginFragment>(activity)
        login.binding.passwordField.setText("parent123")
        AppRun.tap(login.binding.loginBtn)
        assertTrue(AppRun.waitUntil { AppRun.onClassesSide(activity) })
        (RuntimeEnvironment.getApplication() as BlackHatApplication).onCreate()
        val next = AppRun.startMainActivity().get()
        // The stored token is not used at start; it signs the user in only once the switch opens
        // the sign-in screen.
        assertFalse(next.mainViewModel.authRepository.loggedInState.value.data == true)
        AppRun.flipSwitch(next)
        assertTrue(AppRun.waitUntil(30_000) { next.mainViewModel.authRepository.loggedInState.value.data == true && AppRun.onClassesSide(next) })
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
