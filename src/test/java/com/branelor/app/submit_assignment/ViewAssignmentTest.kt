/*
 * Opens assignment a-1 from class c-1's classwork section and checks the title and instructions
 * that its view model loaded from the server. It then taps the single attachment row and confirms
 * that the attachment viewer opens on that file. The fragment is looked up through a lambda each
 * time, so every check reads whatever screen is current after navigation settles.
 */
package com.branelor.app.submit_assignment

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.rooms.model.RoomsSectionType
import app.submitassignment.ViewAssignmentNavDirections
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.classwork.ui.ClassworkListTest
import com.branelor.clevelansc.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testsupport.AppRun

/**
 * An assignment opened from the class shows its title, instructions and attachment from
 * the stand-in; the attachment opens in the viewer.
 */
@RunWith(RobolectricTestRunner::class)
class ViewAssignmentTest {

    @Test
    fun assignmentShowsItsInstructions() {
        val activity = ClassworkListTest.openSectionOfClass("c-1", RoomsSectionType.CLASSWORK)

        activity.navController.navigate(ViewAssignmentNavDirections("a-1"))
        // The test first waits for navigation to reach the destination, then separately for the
        // fragment's view and its loaded id.
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.viewAssignmentFragment })
        val fragment = { ClassworkListTest.currentFragment(activity) as? ViewAssignmentFragment }
        assertTrue(AppRun.waitUntil { fragment()?.view != null && fragment()!!.viewModel.assignmentFlow.value.id == "a-1" })
        val assignment = fragment()!!.viewModel.assignmentFlow.value
        assertEquals("Cell diagram", assignment.title)
        assertEquals("Draw and label a plant cell.", assignment.instructions)

        // its attachment is listed, and a tap opens it in the viewer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ClassworkListTest.layOut(activity)
        // findViewById also returns the view itself when its own id matches, so this finds the
        // list whether attachmentsList is the RecyclerView or contains it.
        val list = fragment()!!.binding.attachmentsList.findViewById<RecyclerView>(R.id.attachments_list)
        assertEquals(listOf("plant-cell.pdf"), fragment()!!.viewModel.assignmentFlow.value.attachments.map { it.fileName })
        // If the row is missing, the message prints the list's texts, item and child counts,
        // visibility and isShown.
        assertTrue("${AppRun.visibleTexts(list)} ${list.adapter?.itemCount} ${list.childCount} ${fragment()!!.binding.attachmentsList.visibility} ${list.isShown}",
            "plant-cell.pdf" in AppRun.visibleTexts(list))
        // The first child is the only row, the plant-cell.pdf entry.
        list.getChildAt(0).performClick()
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.attachmentViewerFragment })
        val viewer = { ClassworkListTest.currentFragment(activity) as? AttachmentViewerFragment }
        assertTrue(AppRun.waitUntil { viewer()?.view != null })
        // The viewer's selectedAttachment must name the tapped file, which shows that the row
        // passed its attachment on.
        assertEquals("plant-cell.pdf", viewer()!!.viewModel.selectedAttachment.value?.fileName)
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
