/*
 * Checks that a signed-in student sees the teacher's newly posted message as the only thread in
 * the class's messages section, with an unread count of 1, and that tapping the row opens the
 * thread screen. The teacher's message goes to the test server over HTTP before the app starts, so
 * the app reads it on its first load. Then the student signs in, the first class is picked and the
 * section opens. The server is started once per class in the companion object, before the
 * application is created.
 */
package com.branelor.rooms.messages.list.ui

import app.rooms.model.RoomsSectionType
import com.branelor.clevelansc.R
import messages.MessagesAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppRun

/** The messages section of a class: the student's threads from the stand-in with their unread messages, and a tap opens the thread. */
@RunWith(RobolectricTestRunner::class)
class MessagesListTest {

    @Test
    fun studentSeesTheClassThreadsAndOpensOne() {
        // The teacher answers before the student looks: one message the student has not read.
        AppRun.requestAs("dana.park@maplevalley.example", "teacher123", "POST", "/rooms/v1/chat_threads/t-3/messages",
            """{"content":"Yes, Friday is fine","delivery_id":"d-friday"}""")
        val activity = AppRun.startMainActivity().get()
        assertTrue(AppRun.signIn(activity, "ava@maplevalley.example", "student123"))
        val classes = activity.mainViewModel.classesRepository
        // selectedClass starts with an empty id, so waiting for a non-empty one means the classes
        // have loaded before "c-1" is checked.
        assertTrue(AppRun.waitUntil { classes.selectedClass.value.content.id.isNotEmpty() })
        assertEquals("c-1", classes.selectedClass.value.content.id)

        activity.navigateToRoomsSection(RoomsSectionType.MESSAGES)
        // A lambda, so each call looks the fragment up again; the primary navigation fragment
        // changes as navigation runs, and a reference taken once could be null or stale.
        val list = { activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)?.childFragmentManager?.primaryNavigationFragment as? MessagesListFragment }
        assertTrue(AppRun.waitUntil(20_000) { list()?.view != null && list()!!.adapter.itemCount > 0 })
        val recycler = list()!!.binding.messageThreadRecyclerView
        // The view holder exists only once RecyclerView has laid out row 0; this result is not
        // asserted, and the cast below fails if the row never appears.
        AppRun.waitUntil { recycler.findViewHolderForAdapterPosition(0) != null }
        val row = recycler.findViewHolderForAdapterPosition(0) as MessagesAdapter.ThreadViewHolder
        assertEquals(1, list()!!.adapter.itemCount)
        assertEquals("Biology 9 - Ava Rivera", row.binding.threadTitle.text.toString())
        assertEquals("Yes, Friday is fine", row.binding.threadLastMessage.text.toString())
        // The one unread message is the teacher's post sent before sign-in.
        assertEquals("1", row.binding.threadUnreadCount.text.toString())
        assertTrue(row.binding.threadUnreadCount.isShown)

        row.itemView.performClick()
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.messagesThreadFragment })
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
