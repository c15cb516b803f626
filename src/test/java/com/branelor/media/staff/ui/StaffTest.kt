package com.branelor.media.staff.ui

import app.models.SectionType
import com.branelor.clevelansc.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppRun

@RunWith(RobolectricTestRunner::class)
class StaffTest {

    @Test
    fun staffListSearchNarrowsByNameAndAPersonOpensTheDetailSheet() {
        val activity = AppRun.startMainActivity().get()
        activity.navigateToMenuSection(SectionType.STAFF)
        fun screen() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)
            ?.childFragmentManager?.fragments?.filterIsInstance<StaffFragment>()?.firstOrNull()
        assertTrue(AppRun.waitUntil { screen()?.view != null })
        val fragment = screen()!!
        fun names() = fragment.adapter.currentList.orEmpty().map { it.fullName }
        assertTrue(AppRun.waitUntil { names().isNotEmpty() })
        assertEquals(setOf("Dana Park", "Elena Ruiz", "Omar Haddad"), names().toSet())

        // The staff_menu search narrows the list by name.
        fragment.binding.toolbar.menu.performIdentifierAction(R.id.menu_search, 0)
        fragment.searchItem.expandActionView()
        fragment.searchView.setQuery("Elena", false)
        // The search waits for typing to pause (800 ms on the main looper's clock).
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals("Elena", fragment.searchQuery)
        assertTrue(AppRun.waitUntil { names() == listOf("Elena Ruiz") })

        // Tapping the person opens the staff detail sheet.
        fragment.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.staffDetailFragment })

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
