/*
 * Tests the student assessment flow through MainActivity. The student opens an assessment by
 * navigation and answers through its rows. Pressing back brings up the unsaved-exit or
 * save-and-exit dialog. Reopening checks the saved answers, then the answers are submitted through
 * the confirmation dialog, and graded views are checked. The steps follow one pattern: navigate or
 * tap, then lay out the activity or idle the looper, then read views, because rows and dialogs
 * exist only after the main looper runs. Dialogs are looked up in the assessment fragment's parent
 * fragment manager under their class name as tag.
 */
package com.branelor.rooms.assessments

import androidx.fragment.app.DialogFragment
import app.assessment.QuestionResultUI
import app.assessment.ResultType
import app.assessments.submit.QuestionAdapter
import app.assessments.submit.SubmitAssessmentAction
import app.questions.ui.QuestionUI
import app.rooms.model.RoomsSectionType
import assessment.graded.ViewGradedAssessmentAction
import com.branelor.app.main.activity.MainActivity
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.classwork.ui.ClassworkListTest
import com.branelor.clevelansc.R
import com.branelor.rooms.assessments.graded_view.GradedAssessmentFragment
import com.branelor.rooms.assessments.submit_view.SaveAndExitDialog
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentDialog
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment
import com.branelor.rooms.assessments.submit_view.UnableToSaveDialog
import com.branelor.rooms.streams.ui.StreamsFragment
import androidx.core.view.children
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.AppRun

/**
 * A student answers each kind of question, saves and exits, finds the saved answers
 * again, submits, and the graded view shows the stand-in's results. The dialogs read
 * with their message and labelled buttons, tapped by their words.
 */
@RunWith(RobolectricTestRunner::class)
class SubmitAssessmentTest {

    @Test
    fun answersAreSavedReopenedSubmittedAndGraded() {
        // Leaves the activity on the classwork section of class "c-2".
        val activity = ClassworkListTest.openSectionOfClass("c-2", RoomsSectionType.CLASSWORK)

        // A var, because reopening the assessment creates a new fragment. The first reference
        // would then point at a destroyed one.
        var fragment = open(activity)
        val list = fragment.binding.listQuestions
        // Recomputed on each call, because only rows that are laid out have holders, and page
        // scrolls to them first.
        fun holder(position: Int) = page(activity, fragment, position)
        // an answer over its limit (100 for a short answer) can't be saved: back asks to exit unsaved
        val shortAnswer = (holder(0) as QuestionAdapter.ShortAnswerViewHolder).binding.answerInput.editText!!
        // 101 characters is one over the short answer's 100-character limit, which makes the
        // answers unsaveable.
        shortAnswer.setText("3".repeat(101))
        activity.onBackPressedDispatcher.onBackPressed()
        // Lets the back handler's dialog transaction run before the lookup.
        AppRun.idle()
        val unable = dialog<UnableToSaveDialog>(fragment).requireView()
        assertEquals(listOf("Cancel", "Exit"), AppRun.visibleTexts(unable))
        AppRun.tapText(unable, "Cancel")
        // Cancel only closes the dialog, so the assessment screen stays the current destination.
        assertEquals(R.id.submitAssessmentFragment, activity.navController.currentDestination?.id)
        // Back within the limit, so the next back press offers saving instead.
        shortAnswer.setText("3")
        (holder(1) as QuestionAdapter.LongAnswerViewHolder).binding.answerInput.editText!!.setText("It falls to the right.")
        choose(activity, (holder(2) as QuestionAdapter.SingleChoiceViewHolder).binding.rvChoices, "y = 4")
        val multi = (holder(3) as QuestionAdapter.MultiChoiceViewHolder).binding.rvChoices
        choose(activity, multi, "y = 2x")
        // Both choices stay selected, because the multiple-choice question keeps every option
        // clicked.
        choose(activity, multi, "y = 2x - 5")

        // back asks to save and exit; saving leaves the assessment
        activity.onBackPressedDispatcher.onBackPressed()
        AppRun.idle()
        val save = dialog<SaveAndExitDialog>(fragment).requireView()
        assertEquals(listOf("Cancel", "Save and exit"), AppRun.visibleTexts(save))
        AppRun.tapText(save, "Save and exit")
        // Saving and leaving happen asynchronously, so the test waits for the destination to
        // change.
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id != R.id.submitAssessmentFragment })

        // opened again, it shows the saved answers
        fragment = open(activity)
        // Positions 0 to 3 hold the short answer, long answer, single choice and multiple choice,
        // in that order.
        val saved = fragment.viewModel.questions.value
        assertEquals("3", (saved[0] as QuestionUI.QuestionTextUI).textAnswer)
        assertEquals("It falls to the right.", (saved[1] as QuestionUI.QuestionTextUI).textAnswer)
        assertEquals(listOf("y = 4"), (saved[2] as QuestionUI.QuestionChoiceUI).choices.filter { it.isSelected }.map { it.title })
        assertEquals(listOf("y = 2x", "y = 2x - 5"), (saved[3] as QuestionUI.QuestionChoiceUI).choices.filter { it.isSelected }.map { it.title })
        // Checks that the row shows the saved answer too, not only the view model.
        assertEquals("3", (page(activity, fragment, 0) as QuestionAdapter.ShortAnswerViewHolder).binding.answerInput.editText!!.text.toString())

        // submit: the dialog counts the answered questions, then the answers are turned in
        AppRun.tapText(fragment.requireView(), "Submit")
        val confirm = dialog<SubmitAssessmentDialog>(fragment).requireView()
        // All four questions were answered, so the message reads 4 of 4.
        assertEquals(listOf("You answered 4 of 4 questions. Submit your answers?", "Cancel", "Submit"), AppRun.visibleTexts(confirm))
        AppRun.tapText(confirm, "Submit")
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id != R.id.submitAssessmentFragment })

        // the graded view lists each question's result from the stand-in
        activity.navController.navigate(ViewGradedAssessmentAction("q-2", "Slopes check", "4", "8", "4"))
        val graded = { ClassworkListTest.currentFragment(activity) as? GradedAssessmentFragment }
        assertTrue(AppRun.waitUntil { graded()?.view != null && graded()!!.adapter.itemCount == 4 })
        assertEquals("4/8 points", graded()!!.binding.scoreText.text.toString())
        val results = graded()!!.adapter.currentList
        // The points per question add up to 4, matching the score's numerator.
        assertEquals(listOf(0, 0, 2, 2), results.map { it.pointsGiven })
        val multiResult = results[3] as QuestionResultUI.ChoiceQuestionResultUI
        assertEquals(ResultType.CORRECT, multiResult.resultType)
        assertEquals(listOf("y = 2x", "y = 2x - 5"), multiResult.selectedChoices.map { it.title })
        // The short answer's result carries the text saved and submitted earlier.
        assertEquals("3", (results[0] as QuestionResultUI.TextQuestionResultUI).answerText)
    }

    /** Back with an answer over its limit asks to exit unsaved; Exit closes the dialog with the screen. */
    @Test
    fun exitingUnsavedClosesTheDialogWithTheScreen() {
        val activity = ClassworkListTest.openSectionOfClass("c-2", RoomsSectionType.CLASSWORK)
        // Every test opens the same assessment, "q-2", so this one starts from that assessment's
        // four questions.
        val fragment = open(activity)
        (page(activity, fragment, 0) as QuestionAdapter.ShortAnswerViewHolder).binding.answerInput.editText!!.setText("3".repeat(101))
        activity.onBackPressedDispatcher.onBackPressed()
        AppRun.idle()
        // Taken before tapping Exit, because once the fragment is detached its
        // parentFragmentManager throws IllegalStateException.
        val manager = fragment.parentFragmentManager
        AppRun.tapText(dialog<UnableToSaveDialog>(fragment).requireView(), "Exit")
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id != R.id.submitAssessmentFragment })
        // A null lookup shows the dialog was removed along with the screen, not left behind.
        assertEquals(null, manager.findFragmentByTag(UnableToSaveDialog::class.java.name))
    }

    /** The seeded graded assessment's row, in the stream and in classwork, opens the graded view with its points and feedback. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun gradedRowOpensTheGradedView() {
        val activity = AppRun.startMainActivity().get()
        // a student lands on the first class's stream (Biology 9)
        assertTrue(AppRun.signIn(activity, "ava@maplevalley.example", "student123"))
        val graded = { ClassworkListTest.currentFragment(activity) as? GradedAssessmentFragment }
        // Each lambda re-reads the current fragment. The same row checks run on the stream first
        // and then on the classwork list.
        for (list in listOf({ (ClassworkListTest.currentFragment(activity) as? StreamsFragment)?.view },
            { (ClassworkListTest.currentFragment(activity) as? ClassworkListFragment)?.view })) {
            // Laying out inside the wait lets rows appear as their data arrives.
            assertTrue(AppRun.waitUntil { ClassworkListTest.layOut(activity)
                list()?.let { AppRun.visibleTexts(it).containsAll(listOf("Microscope check", "Graded Dec 11 at 4:30 PM", "5/6 points")) } == true })
            AppRun.tapText(list()!!, "View")
            assertTrue(AppRun.waitUntil { graded()?.view != null && graded()!!.adapter.itemCount == 3 })
            ClassworkListTest.layOut(activity)
            assertEquals(listOf("Microscope check", "5/6 points", "1. Which part holds the slide?", "2/2", "The stage",
                "2. What does the objective lens do?", "1/2", "It makes the cell look bigger.", "Say how much it magnifies.",
                "3. Describe how you focus on a cell.", "2/2", "Start on low power, then turn the fine focus knob.", "Clear steps, well done."),
                AppRun.visibleTexts(graded()!!.requireView()))
            // the toolbar's back arrow goes back to the list
            AppRun.tap(graded()!!.requireView().findViewById<android.view.ViewGroup>(R.id.toolbar).children.first { it is android.widget.ImageButton })
            assertTrue(AppRun.waitUntil { list() != null })
            // Opens the class section menu and picks Classwork, so the loop's second pass finds a
            // ClassworkListFragment.
            AppRun.tap(activity.binding.bMenu)
            val sections = { activity.supportFragmentManager.findFragmentByTag("ClassSectionMenuFragment")?.view }
            AppRun.waitUntil { ClassworkListTest.layOut(activity); sections()?.let { "Classwork" in AppRun.visibleTexts(it) } == true }
            AppRun.tapText(sections()!!, "Classwork")
        }
    }

    /** Opens the assessment the way the classwork list does and waits for its four questions. */
    private fun open(activity: MainActivity): SubmitAssessmentFragment {
        activity.navController.navigate(SubmitAssessmentAction("q-2", "Slopes check"))
        val fragment = { ClassworkListTest.currentFragment(activity) as? SubmitAssessmentFragment }
        // Four items in the adapter means all four questions have loaded.
        assertTrue(AppRun.waitUntil { fragment()?.view != null && fragment()!!.answerAdapter.itemCount == 4 })
        ClassworkListTest.layOut(activity)
        return fragment()!!
    }

    /** Each question fills the list: scrolls to the one at [position] and returns its row. */
    private fun page(activity: MainActivity, fragment: SubmitAssessmentFragment, position: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder? {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. The list
        // is scrolled and laid out first, and the return type stays nullable.
        fragment.binding.listQuestions.scrollToPosition(position)
        ClassworkListTest.layOut(activity)
        return fragment.binding.listQuestions.findViewHolderForAdapterPosition(position)
    }

    /** Clicks the choice with [title] in a question's list of choices. */
    private fun choose(activity: MainActivity, choices: androidx.recyclerview.widget.RecyclerView, title: String) {
        ClassworkListTest.layOut(activity)
        // Every child must be a CompoundButton for the cast. `single` throws if no title matches
        // or more than one does.
        val button = (0 until choices.childCount).map { choices.getChildAt(it) as android.widget.CompoundButton }
            .single { it.text.toString() == title }
        button.performClick()
        AppRun.idle()
    }

    /**
     * Inline with a reified type, so T::class.java.name and `is T` work at run time.
     */
    private inline fun <reified T : DialogFragment> dialog(fragment: SubmitAssessmentFragment): T {
        // Waits until the dialog's transaction has committed and the dialog is found under its
        // class name as tag.
        assertTrue(AppRun.waitUntil { fragment.parentFragmentManager.findFragmentByTag(T::class.java.name) is T })
        return fragment.parentFragmentManager.findFragmentByTag(T::class.java.name) as T
    }

    companion object {
        /**
         * JUnit 4 needs the class-level server start and stop to be static methods.
         */
        @JvmStatic
        @BeforeClass
        fun startServer() = AppRun.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppRun.stopServer()
    }
}
