package com.branelor.app.main

import com.branelor.clevelansc.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppRun

/** The start: BlackHatApplication's graph, MainActivity on the media graph, the school's data. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun appStartsOnTheSchoolsHomeAndSwitchLeadsToSignIn() {
        val activity = AppRun.startMainActivity().get()

        assertEquals(R.id.main_navigation_graph, activity.navController.graph.id)
        assertEquals(R.id.emptyFragment, activity.navController.currentDestination?.id)
        val schools = runBlocking {
            withTimeout(10_000) { activity.mainViewModel.organizationRepository.storedSchools.first { it.isNotEmpty() } }
        }
        assertEquals(listOf("Cedar Creek Elementary", "Maple Valley High School"), schools.map { it.name }.sorted())

        activity.binding.appSwitch.performClick()
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.loginFragment })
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
