/*
 * Drives the submit-assignment screen under Robolectric against the server that the companion
 * object starts once before the class and stops after it. Each test opens class c-1's classwork
 * section through ClassworkListTest, navigates to assignment a-1, and waits until the fragment has
 * a view and its view model's assignmentFlow holds a-1 before touching any widget. The first test
 * builds a submission through the attachments bottom sheet, whose child dialogs the shown helper
 * finds, turns it in, then reads it back from the view and history screens. The second test cuts
 * the server off and checks that the screen unlocks.
 */
package com.branelor.app.submit_assignment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.rooms.model.RoomsSectionType
import app.submitassignment.SubmitAssignment
import app.submitassignment.ViewAssignmentNavDirections
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.classwork.ui.ClassworkListTest
import com.branelor.clevelansc.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppRun
import java.io.File

/**
 * A student turns in text with a link, a Google Drive link and a document; invalid links
 * are refused; the submission history lists what the stand-in holds. Typing the answer
 * enables Turn in, an empty question can't be sent, the view and history screens show the answer.
 */
@RunWith(RobolectricTestRunner::class)
class SubmitAssignmentTest {

    @Test
    fun studentTurnsInTextLinksAndADocumentAndSeesItInTheHistory() {
        // The steps run in a fixed order: answer text, then three attachments one after another,
        // then Turn in. The row list and the history both expect the attachments in the order they
        // were added.
        val activity = ClassworkListTest.openSectionOfClass("c-1", RoomsSectionType.CLASSWORK)

        activity.navController.navigate(SubmitAssignment("a-1"))
        // The fragment is read through a lambda so that each poll looks at whatever screen is
        // current; before navigation settles, the cast gives null.
        val submit = { ClassworkListTest.currentFragment(activity) as? SubmitAssignmentFragment }
        // Waiting on the id as well as the view means the assignment has loaded, so the texts and
        // buttons read later belong to a-1.
        assertTrue(AppRun.waitUntil { submit()?.view != null && submit()!!.viewModel.assignmentFlow.value.id == "a-1" })
        AppRun.frames()
        val fragment = submit()!!
        // Turn in waits for a change: typing the answer enables it
        assertFalse(fragment.binding.submitButton.isEnabled)
        fragment.binding.inputText.setText("Labelled the wall, the nucleus and the chloroplasts.")
        // Idling lets the text change reach the button before its enabled state is asserted.
        AppRun.idle()
        assertTrue(fragment.binding.submitButton.isEnabled)

        // the question box sends no empty question: its Send button waits for words
        val question = fragment.binding.haveQuestionView.binding
        question.expandButton.performClick()
        assertTrue("Send" in AppRun.visibleTexts(fragment.binding.haveQuestionView))
        assertFalse(question.actionButton.isEnabled)
        // Text made only of spaces still leaves Send disabled, so the button checks for blank
        // text, not just empty text.
        question.etQuestionText.setText("   ")
        assertFalse(question.actionButton.isEnabled)
        question.etQuestionText.setText("Can the labels be typed?")
        assertTrue(question.actionButton.isEnabled)
        question.expandButton.performClick()

        // a web link: text that is not one is refused, a link is added
        var sheet = openSheet(activity, fragment)
        sheet.binding.actionLinks.performClick()
        val insert = shown<InsertLinkBottomSheetDialog>(activity, sheet)
        insert.binding.linkInput.setText("my cell notes")
        assertFalse(insert.binding.addButton.isEnabled)
        // performClick calls the click listener even on a disabled button, so this still runs the
        // validation that sets the field's error and keeps the dialog added.
        insert.binding.addButton.performClick()
        AppRun.idle()
        assertTrue(insert.binding.linkInput.hasError)
        assertTrue(insert.isAdded)
        insert.binding.linkInput.setText("https://example.org/my-cell-notes")
        insert.binding.addButton.performClick()
        // Each attachment closes its sheet explicitly, and the next one opens a new sheet through
        // openSheet.
        closeSheet(sheet)

        // a Google Drive link: another web link is refused
        sheet = openSheet(activity, fragment)
        sheet.binding.driveOption.performClick()
        val drive = shown<GoogleDriveLinkBottomSheetDialog>(activity, sheet)
        // An ordinary web address is refused in this dialog, while the address on the
        // drive.google.com host below is taken.
        drive.binding.linkInput.setText("https://example.org/cells")
        drive.binding.addButton.performClick()
        AppRun.idle()
        assertTrue(drive.binding.linkInput.hasError)
        drive.binding.linkInput.setText("https://drive.google.com/file/d/cell-photos/view")
        drive.binding.addButton.performClick()
        closeSheet(sheet)

        // a document from the system's picker
        sheet = openSheet(activity, fragment)
        sheet.binding.actionDocuments.performClick()
        // Tapping Documents starts the system picker for a result; Robolectric records the intent
        // instead of launching it, and the test answers with RESULT_OK and a file URI.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // A small file in the cache directory gives the result a real file URI to read; its name
        // is what the attachment row and the history show later.
        val file = File(activity.cacheDir, "cell-lab.pdf").apply { writeText("%PDF-1.4 cell lab\n") }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Copying the var into a val gives the waitUntil lambda a fixed reference.
        val uploaded = sheet
        // The 20_000 limit allows for the upload; a non-null selectedAttachmentLiveData marks the
        // document as taken in.
        assertTrue(AppRun.waitUntil(20_000) { uploaded.viewModel.selectedAttachmentLiveData.value != null })
        closeSheet(sheet)

        // each attachment row names its attachment
        ClassworkListTest.layOut(activity)
        val rows = AppRun.visibleTexts(fragment.binding.rvAttachments)
        // Each row yields its name followed by a Delete label, in the order added: web link, Drive
        // link, document.
        assertEquals(listOf("https://example.org/my-cell-notes", "Delete", "https://drive.google.com/file/d/cell-photos/view", "Delete", "cell-lab.pdf", "Delete"), rows)
        // the button's word is the status label the binding sets (AssignmentStatus.TurnIn)
        AppRun.tapText(fragment.requireView(), "TurnIn")
        // Leaving submitAssignmentFragment is how a completed turn-in shows; the 20_000 limit
        // again covers the upload.
        assertTrue(AppRun.waitUntil(20_000) { activity.navController.currentDestination?.id != R.id.submitAssignmentFragment })

        // the assignment's submission card opens the history the stand-in now holds
        activity.navController.navigate(ViewAssignmentNavDirections("a-1"))
        val view = { ClassworkListTest.currentFragment(activity) as? ViewAssignmentFragment }
        // Waiting for submission.turnedIn means the view shows the submitted state before its
        // texts are read.
        assertTrue(AppRun.waitUntil { view()?.view != null && view()!!.viewModel.assignmentFlow.value.submission.turnedIn })
        AppRun.frames()
        val shown = AppRun.visibleTexts(view()!!.requireView())
        // If the title or the answer is missing, the assertion message lists every visible text.
        assertTrue("$shown", listOf("Cell diagram", "Labelled the wall, the nucleus and the chloroplasts.").all { it in shown })
        AppRun.tapText(view()!!.requireView(), "Submission history")
        val history = { ClassworkListTest.currentFragment(activity) as? SubmissionHistoryFragment }
        // Exactly one history entry is expected: the turn-in just made.
        assertTrue(AppRun.waitUntil { history()?.view != null && history()!!.adapter.itemCount == 1 })
        ClassworkListTest.layOut(activity)
        assertTrue("Labelled the wall, the nucleus and the chloroplasts." in AppRun.visibleTexts(history()!!.requireView()))
        // The entry's fileName holds the full address for each link and the file name for the
        // document.
        val entry = history()!!.adapter.currentList.single().message
        assertEquals("Labelled the wall, the nucleus and the chloroplasts.", entry.content)
        assertEquals(listOf("https://example.org/my-cell-notes", "https://drive.google.com/file/d/cell-photos/view", "cell-lab.pdf"),
            entry.attachments.map { it.fileName })
    }

    /** A turn-in that fails (the stand-in is off the network) ends the upload: the screen is not left locked. */
    @Test
    fun aFailedTurnInLeavesTheScreenUsable() {
        // The opening is the same as in the first test, and only text is typed, which is enough to
        // enable Turn in.
        val activity = ClassworkListTest.openSectionOfClass("c-1", RoomsSectionType.CLASSWORK)
        activity.navController.navigate(SubmitAssignment("a-1"))
        val submit = { ClassworkListTest.currentFragment(activity) as? SubmitAssignmentFragment }
        assertTrue(AppRun.waitUntil { submit()?.view != null && submit()!!.viewModel.assignmentFlow.value.id == "a-1" })
        AppRun.frames()
        val fragment = submit()!!
        fragment.binding.inputText.setText("Labelled the cell wall.")
        AppRun.idle()
        // Reachability is restored in finally, so a failed wait does not leave the server cut off
        // for the rest of the class.
        AppRun.setServerReachable(false)
        try {
            AppRun.tapText(fragment.requireView(), "TurnIn")
            // uploadInProgressLiveData going back to false shows that the failed upload has ended;
            // only then are the controls checked.
            assertTrue(AppRun.waitUntil { fragment.viewModel.uploadInProgressLiveData.value == false })
        } finally {
            AppRun.setServerReachable(true)
        }
        // Frames and layout let the state after the failure reach the toolbar, the progress view
        // and the question box before they are read.
        AppRun.frames()
        ClassworkListTest.layOut(activity)
        // still on the screen, unlocked: the toolbar works, no progress shows and the question box opens
        assertEquals(R.id.submitAssignmentFragment, activity.navController.currentDestination?.id)
        assertTrue("toolbar disabled", fragment.binding.toolbar.isEnabled)
        assertFalse(fragment.binding.progress.isShown)
        // The box opening and showing Send proves that taps still get through after the failure.
        AppRun.tap(fragment.binding.haveQuestionView.binding.expandButton)
        assertTrue("Send" in AppRun.visibleTexts(fragment.binding.haveQuestionView))
    }


    /**
     * Opens the attachments sheet from the fragment's add button and returns it once its view
     * exists.
     */
    private fun openSheet(activity: MainActivity, fragment: SubmitAssignmentFragment): AttachmentsBottomSheetDialog {
        fragment.binding.bAddAttach.performClick()
        return shown(activity, fragment)
    }

    /**
     * Closes through the sheet's own close action and idles, so the dismissal has finished before
     * the next openSheet.
     */
    private fun closeSheet(sheet: AttachmentsBottomSheetDialog) {
        sheet.binding.actionClose.performClick()
        AppRun.idle()
    }

    /**
     * Polls from's parentFragmentManager until the last fragment of type T has a view, then
     * returns that newest one; earlier dialogs of the same type are passed over. Being inline with
     * a reified T lets filterIsInstance filter by the type argument at run time.
     */
    private inline fun <reified T : Fragment> shown(activity: MainActivity, from: Fragment): T {
        val manager = from.parentFragmentManager
        assertTrue(AppRun.waitUntil { manager.fragments.filterIsInstance<T>().lastOrNull()?.view != null })
        return manager.fragments.filterIsInstance<T>().last()
    }

    /**
     * Both tests run against the same server, which is started before the first test and stopped
     * after the last.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppRun.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppRun.stopServer()
    }
}
