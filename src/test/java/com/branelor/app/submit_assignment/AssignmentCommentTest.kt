package com.branelor.app.submit_assignment

import android.os.Looper
import androidx.lifecycle.lifecycleScope
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.rooms.model.RoomsSectionType
import app.submitassignment.ViewAssignmentNavDirections
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker
import com.branelor.classwork.ui.ClassworkListTest
import com.branelor.clevelansc.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppRun
import java.time.Duration

/**
 * A question on an assignment goes to the teacher through AssignmentMessageThreadWorker;
 * it is sent once the stand-in's socket brings it back, and failed when nothing comes back.
 */
@RunWith(RobolectricTestRunner::class)
class AssignmentCommentTest {

    @Test
    fun questionIsSentWhenTheSocketConfirmsItAndFailedWhenNoConfirmationComes() {
        // The activity has to exist before WorkManager is initialized, because initialization uses
        // its application context.
        val activity = AppRun.startMainActivity().get()
        // The host merges no library manifests, so work-runtime's startup initializer does not run:
        // WorkManager starts the way that initializer starts it.
        WorkManager.initialize(activity.applicationContext, Configuration.Builder().build())
        assertTrue(AppRun.signIn(activity, "ava@maplevalley.example", "student123"))
        ClassworkListTest.openClass(activity, "c-1")
        activity.navigateToRoomsSection(RoomsSectionType.CLASSWORK)
        AppRun.idle()

        val fragment = ask(activity, "Can the labels be typed?")
        val repo = fragment.viewModel.messageThreadRepository
        // the app waits a second for the thread's socket to connect before it sends
        Thread.sleep(1000)
        // The sleep covers the one-second wait in real time, and idleFor covers it on the paused
        // main looper's clock; 1100 ms runs 100 ms past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // The message lists the tagged work's states, so a timeout shows how far the work got; the
        // work runs off the main thread, hence the long wait.
        assertTrue("work ${states(activity)}", AppRun.waitUntil(20_000) { WorkInfo.State.SUCCEEDED in states(activity) })
        // sent: the screen says so and closes
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id != R.id.viewAssignmentFragment })

        // with the stand-in gone nothing confirms the next question: it fails and the screen stays
        val handedOver = mutableListOf<String>()
        // The server stops only after ask returns, so the thread is already found and only the
        // confirmation of this question can be missing.
        ask(activity, "Is it due on Friday?", handedOver)
        // @AfterClass stops the server again, so a second stop must do nothing harmful.
        AppRun.stopServer()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(AppRun.waitUntil(20_000) { WorkInfo.State.FAILED in states(activity) })
        // failed: the stored message is marked failed (2)
        val failed = runBlocking { repo.getMessageById(handedOver.single()) }
        assertEquals("Is it due on Friday?" to 2, failed.content to failed.status)
        assertEquals(R.id.viewAssignmentFragment, activity.navController.currentDestination?.id)
    }

    /** Opens the assignment and sends [question] from its question box; returns once the thread is found. */
    private fun ask(activity: MainActivity, question: String, handedOver: MutableList<String> = mutableListOf()): ViewAssignmentFragment {
        activity.navController.navigate(ViewAssignmentNavDirections("a-1"))
        val view = { ClassworkListTest.currentFragment(activity) as? ViewAssignmentFragment }
        // The question is sent only after the assignment has loaded with its teacher, whose user
        // id must be non-empty.
        assertTrue(AppRun.waitUntil { view()?.view != null && view()!!.viewModel.assignmentFlow.value.teacher.userId.isNotEmpty() })
        val fragment = view()!!
        // the ids of the messages the view model hands to the worker
        fragment.lifecycleScope.launch { fragment.viewModel.messageSentFlow.collect { handedOver += it } }
        fragment.binding.haveQuestionView.binding.etQuestionText.setText(question)
        fragment.binding.haveQuestionView.binding.actionButton.performClick()
        assertTrue(AppRun.waitUntil { fragment.viewModel.messageIdFlow.value.isNotEmpty() })
        return fragment
    }

    /**
     * The tag is the worker's class name. Finished work keeps its info, so the succeeded run of
     * the first question is still listed while the second one fails.
     */
    private fun states(activity: MainActivity) =
        WorkManager.getInstance(activity).getWorkInfosByTag(AssignmentMessageThreadWorker::class.java.name).get().map { it.state }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppRun.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppRun.stopServer()
    }
}
