package com.branelor.media.staff.ui

import android.content.Intent
import app.models.SectionType
import app.staff.StaffButtonAdapter
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import org.robolectric.Shadows.shadowOf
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
        val fragment = AppRun.screen<StaffFragment>(activity)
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
        val sheet = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager
            .fragments.filterIsInstance<StaffDetailBottomSheet>().single()
        // Her contact actions: email and phone (she has no website); each button starts its intent.
        val buttons = sheet.binding.rvStaffButtons
        assertTrue(AppRun.waitUntil { buttons.adapter?.itemCount == 2 && buttons.findViewHolderForAdapterPosition(1) != null })
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.CALL_PHONE)
        val started = (0 until 2).map { position ->
            (buttons.findViewHolderForAdapterPosition(position) as StaffButtonAdapter.ButtonViewHolder).binding.contactButton.performClick()
            AppRun.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
            shadowOf(activity).nextStartedActivity.let { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: it }
        }
        assertEquals(setOf("${Intent.ACTION_SENDTO} mailto:elena.ruiz@maplevalley.example", "${Intent.ACTION_CALL} tel:555-0100"),
            started.map { "${it.action} ${it.dataString}" }.toSet())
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
