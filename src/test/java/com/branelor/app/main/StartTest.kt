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

        // The schools tab lists the schools; picking one shows its sections in the menu.
        val screen = activity.window.decorView
        activity.findViewById<android.view.View>(R.id.tv_schools).performClick()
        assertTrue(AppRun.waitUntil { "Maple Valley High School" in AppRun.visibleTexts(screen) })
        println("Schools menu shows: " + AppRun.visibleTexts(screen))
        // What a tap on a school row does (SchoolItemBinding2.onClick): the school's sections follow.
        val repository = activity.mainViewModel.organizationRepository
        repository.selectSchool(101L)
        val highSchool = repository.selectedSchool.value.sections.map { it.name }
        repository.selectSchool(102L)
        val elementary = repository.selectedSchool.value.sections.map { it.name }
        assertTrue("Live Feed" in highSchool && "News" in elementary && "Live Feed" !in elementary)
        activity.onBackPressed()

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
