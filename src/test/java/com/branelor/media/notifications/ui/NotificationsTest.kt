package com.branelor.media.notifications.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppRun
import java.time.Duration

/** The notifications section lists the stand-in's notifications for the school's section; a drag down the list refreshes it. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @Test
    fun notificationsSectionListsTheNotificationsAndADragDownShowsANewOne() {
        val activity = AppRun.startMainActivity().get()
        AppRun.openSectionByTaps(activity, "Maple Valley High School", "Notifications")
        val list = AppRun.screen<NotificationsFragment>(activity).binding.swipeRefreshLayout
        val seeded = listOf("Early dismissal Friday at 1 PM.", "12/10/2026 09:15 AM", "Picture day is Tuesday.", "12/08/2026 07:30 AM")
        assertTrue(AppRun.waitUntil { AppRun.visibleTexts(list) == seeded })

        // A touch on the area under the rows throws nothing.
        drag(list, list.height - 20f, list.height - 20f)
        // A notice added at the stand-in after the list was shown comes first after a drag down the list.
        AppRun.requestAs("parent@maplevalley.example", "parent123", "POST", "/api/v2/s/1018/notifications.json",
            """{"message": "Buses run 20 minutes late.", "date": "12/11/2026", "time": "07:05 AM"}""")
        drag(list, 20f, list.height - 20f)
        // The drag down the list sets refreshing when the finger lifts.
        assertTrue(list.isRefreshing)
        // Robolectric's shadow runs the spinner's move to its place but never calls the view's onAnimationEnd, where the
        // layout starts its refresh (ViewGroup.finishAnimatingView calls it on a device); it is called here as there.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(list.children.first { it !is RecyclerView })
        assertTrue(AppRun.waitUntil { AppRun.visibleTexts(list) == listOf("Buses run 20 minutes late.", "12/11/2026 07:05 AM") + seeded })
    }

    /** A finger on [view] from [fromY] down to [toY] (a touch where they are equal), given to the view's own touch handling. */
    private fun drag(view: View, fromY: Float, toY: Float) {
        val start = SystemClock.uptimeMillis()
        (0..4).forEach { i ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 4 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Five events 20 ms apart: DOWN at fromY, then moves in thirds to toY, where the last
            // move and the UP stay. From 20 to 980 the y values are 20, 340, 660, 980, 980.
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 20L * i, action, view.width / 2f, fromY + (toY - fromY) * minOf(i, 3) / 3, 0))
        }
        // A second of main-looper time for the spinner and the list to settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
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
