package com.branelor.auth.login.ui

import com.branelor.clevelansc.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        assertTrue(repo.getUserToken()!!.isNotBlank())
        assertTrue(AppRun.onClassesSide(activity))

    }

    @Test
    fun termsOfUseAreShownOnceAndAcceptingOpensClasses() {
        val activity = AppRun.startMainActivity().get()
        assertTrue(AppRun.signIn(activity, "leo@maplevalley.example", "student456"))
        assertTrue(activity.mainViewModel.authRepository.sharedPreferencesManager.getBoolean("accept_terms_of_use", false))
        assertTrue(AppRun.onClassesSide(activity))
    }

    @Test
    fun wrongPasswordAndBadCallbackLeaveTheUserSignedOut() {
        val activity = AppRun.startMainActivity().get()
        activity.binding.appSwitch.performClick()
        assertTrue(AppRun.waitUntil { AppRun.loginFragment(activity)?.view != null })
        val fragment = AppRun.loginFragment(activity)!!
        val web = fragment.binding.wvSocialLogin

        val errorPage = AppRun.webSignIn("parent@maplevalley.example", "wrong")
        web.loadUrl(errorPage)
        fragment.webViewClient.onReceivedHttpError(web, null, null)
        assertTrue(AppRun.waitUntil { fragment.viewModel.errorMessage.value == "Invalid email or password." })

        // A callback without the token: the page fails and the code's generic message shows.
        web.loadUrl(AppRun.webSignIn("parent@maplevalley.example", "parent123").substringBefore("?"))
        fragment.webViewClient.onReceivedHttpError(web, null, null)
        assertTrue(AppRun.waitUntil { fragment.viewModel.errorMessage.value == activity.getString(R.string.login_error) })
        assertFalse(fragment.viewModel.authRepository.loggedInState.value.data == true)
        assertEquals(R.id.loginFragment, activity.navController.currentDestination?.id)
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
