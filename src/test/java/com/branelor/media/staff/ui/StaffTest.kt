package com.branelor.media.staff.ui

import android.content.Intent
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
        // Reached through the menus by taps, as a user would.
        AppRun.openSectionByTaps(activity, "Maple Valley High School", "Staff")
        val fragment = AppRun.screen<StaffFragment>(activity)
        fun shown() = AppRun.visibleTexts(fragment.binding.root)
        // The list shows the school's staff on its first open.
        assertTrue(AppRun.waitUntil { shown().containsAll(listOf("Dana Park", "Biology Teacher", "Elena Ruiz", "Principal")) })
        // The empty text must be absent while staff are listed.
        assertTrue("No staff found" !in shown())

        // The staff_menu search narrows the list by name; a name nobody has shows the empty text and no one.
        fragment.binding.toolbar.menu.performIdentifierAction(R.id.menu_search, 0)
        fragment.searchItem.expandActionView()
        fun search(query: String) {
            // false sets the query without submitting, so only the typing delay drives the filter.
            fragment.searchView.setQuery(query, false)
            // The search waits for typing to pause (800 ms on the main looper's clock).
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        }
        search("Zebulon")
        assertTrue(AppRun.waitUntil { "No staff found" in shown() && "Dana Park" !in shown() && "Elena Ruiz" !in shown() })
        search("Elena")
        // The fragment keeps the query once the delay has passed.
        assertEquals("Elena", fragment.searchQuery)
        assertTrue(AppRun.waitUntil { "Elena Ruiz" in shown() && "Dana Park" !in shown() && "No staff found" !in shown() })

        // Tapping the person opens the staff detail sheet with her details and labelled contact buttons.
        AppRun.tapText(fragment.binding.recyclerView, "Elena Ruiz")
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.staffDetailFragment })
        val sheet = AppRun.shown<StaffDetailBottomSheet>(activity)!!
        assertTrue(AppRun.waitUntil { sheet.dialog?.window?.decorView?.let { AppRun.visibleTexts(it) }.orEmpty()
            .containsAll(listOf("Elena", "Ruiz", "Principal", "Administration", "555-0100", "Email", "Phone")) })
        // She has no website; each button starts its intent.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.CALL_PHONE)
        val started = listOf("Email", "Phone").map { word ->
            AppRun.tapText(sheet.requireDialog().window!!.decorView, word)
            // The result isn't asserted; the next line fails if nothing was started.
            AppRun.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
            // A chooser carries the real intent in EXTRA_INTENT; unwrapping lets a chooser and a
            // direct start compare alike.
            shadowOf(activity).nextStartedActivity.let { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: it }
        }
        // Email before Phone, in tap order.
        assertEquals(listOf("${Intent.ACTION_SENDTO} mailto:elena.ruiz@maplevalley.example", "${Intent.ACTION_CALL} tel:555-0100"),
            started.map { "${it.action} ${it.dataString}" })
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
