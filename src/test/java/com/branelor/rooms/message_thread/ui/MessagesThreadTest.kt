package com.branelor.rooms.message_thread.ui

import android.view.View
import androidx.core.os.bundleOf
import com.branelor.clevelansc.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppRun

/** A message thread opened from a thread link: its messages from the stand-in, and sending one. */
@RunWith(RobolectricTestRunner::class)
class MessagesThreadTest {

    @Test
    fun studentReadsTheThreadAndSendsAMessage() {
        val activity = AppRun.startMainActivity().get()
        assertTrue(AppRun.signIn(activity, "ava@maplevalley.example", "student123"))
        assertTrue(AppRun.waitUntil { activity.mainViewModel.classesRepository.selectedClass.value.content.id.isNotEmpty() })

        // A notification's thread id opens the messages list, which goes straight on to the thread.
        activity.navController.navigate(R.id.messages_nav_graph, bundleOf("chatThreadId" to "t-3"))
        val thread = { activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)
            ?.childFragmentManager?.primaryNavigationFragment as? MessagesThreadFragment }
        val contents = { thread()?.adapter?.currentList?.filterNotNull().orEmpty().map { it.content to it.status } }
        assertTrue(AppRun.waitUntil(20_000) {
            thread()?.view != null && contents().any { it.first == "Can I hand in the lab report on Friday?" }
        })

        val box = thread()!!.binding.senderBox
        box.findViewById<TextInputEditText>(R.id.messageEditText).setText("Thank you, see you Friday")
        box.findViewById<TextInputLayout>(R.id.textInputLayout)
            .findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        // Stored at once as sending (1), then marked sent (3) when the stand-in accepts it.
        assertTrue("messages: ${contents()}", AppRun.waitUntil(20_000) { ("Thank you, see you Friday" to 3) in contents() })
        assertEquals(2, contents().size)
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
