package com.branelor.media.forms_v2.details

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.GridView
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.models.SectionType
import com.branelor.app.main.activity.MainActivity
import com.branelor.clevelansc.R
import com.branelor.media.forms.ui.FormsTest
import com.branelor.media.forms_v2.ui.FormsV2ListFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.JsonParser
import config.AppConfig
import forms.models.QuestionUI
import forms.ui.FormQuestionAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import testsupport.AppRun

/** Forms v2: the list from the stand-in, a form's questions, the required check and the submitted answers. */
@RunWith(RobolectricTestRunner::class)
class FormV2DetailsTest {

    @Test
    fun formTakesEachQuestionTypeRefusesAnEmptyRequiredOneAndSendsTheAnswers() {
        val activity = AppRun.startMainActivity().get()
        activity.navigateToMenuSection(SectionType.FORMSV2)
        val list = screen(activity, FormsV2ListFragment::class.java)
        fun titles() = list.adapter.currentList.orEmpty().mapNotNull { it?.title }
        assertTrue(AppRun.waitUntil { titles().size == 3 })
        assertEquals(listOf("Report an absence", "Volunteer sign-up", "Field trip permission"), titles())

        frames()
        AppRun.tapText(list.requireView(), "Field trip permission")
        val details = screen(activity, FormV2DetailsFragment::class.java)
        fun questions() = details.individualFormAdapter.currentList
        assertTrue(AppRun.waitUntil { questions().size == 11 })
        frames()
        val q = questions()
        // Each question's text above its answer, under the form's title; Submit below the list.
        val shown = AppRun.visibleTexts(details.requireView())
        assertEquals(listOf("Field trip permission", "1 of 11", "Student name", "2 of 11", "Parent email"), shown.take(5))
        assertEquals(listOf("Privacy policy", "Submit"), shown.takeLast(2))

        // Required questions left empty: the form is refused, the rows say so and nothing is sent.
        FormsTest.touch(details.binding.submitButton)
        frames()
        assertEquals(listOf(3031, 3032, 3033, 3037), details.formViewModel.requiredQuestions.value!!.map { it.questionUI.questionId })
        fun row(position: Int) = details.binding.questionsList.findViewHolderForAdapterPosition(position)
        val name = row(0) as FormQuestionAdapter.TextQuestionViewHolder
        assertEquals(details.getString(R.string.field_required_label), name.binding.inputLayout.error?.toString())
        assertEquals(0, responses("303").size)

        // Text answers are typed and single choices clicked in the rows; the other answers are picked on the questions.
        name.binding.etAnswerResponse.setText("Ava Rivera")
        (row(1) as FormQuestionAdapter.EmailQuestionViewHolder).binding.etAnswerResponse.setText("maria@maplevalley.example")
        details.binding.questionsList.scrollToPosition(2)
        frames()
        (row(2) as FormQuestionAdapter.PhoneQuestionViewHolder).binding.etAnswerResponse.setText("555-0300")
        // The date question opens its picker; the day tapped there shows in the field.
        details.binding.questionsList.scrollToPosition(3)
        frames()
        val birthday = row(3) as FormQuestionAdapter.DateQuestionViewHolder
        AppRun.tap(birthday.binding.answerInput)
        frames()
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single().requireDialog().window!!.decorView
        fun grids(v: View): List<GridView> = if (v is GridView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { grids(g.getChildAt(it)) } }.orEmpty()
        val month = grids(picker).first { g -> g.isShown && (0 until g.childCount).any { (g.getChildAt(it) as? TextView)?.text == "1" } }
        val first = (0 until month.childCount).map(month::getChildAt).first { (it as TextView).text == "1" }
        month.performItemClick(first, month.getPositionForView(first), 0)
        AppRun.tapText(picker, "OK")
        val day = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1)
        assertTrue(AppRun.visibleTexts(birthday.itemView).contains(day.format(DateTimeFormatter.ofPattern("MMM d, yyyy"))))
        (q[4] as QuestionUI.DateTimeQuestion).time = "15:30"
        (q[5] as QuestionUI.DateTimeQuestion).apply { date = "2026-11-02"; time = "09:00" }
        details.binding.questionsList.scrollToPosition(6)
        frames()
        // The single choice shows its options open; the tapped one closes them and shows in the field.
        val attend = row(6) as FormQuestionAdapter.SingleOptionViewHolder
        assertEquals(listOf("Yes", "No"), AppRun.visibleTexts(attend.binding.radioGroup))
        AppRun.tapText(attend.itemView, "Yes")
        frames()
        assertEquals(listOf("Yes"), AppRun.visibleTexts(row(6)!!.itemView).filter { it == "Yes" || it == "No" })
        details.binding.questionsList.scrollToPosition(7)
        frames()
        (row(7) as FormQuestionAdapter.SingleSelectViewHolder).binding.optionsGroup.getChildAt(2).performClick()
        // A multiple choice's tapped option is ticked and counted.
        details.binding.questionsList.scrollToPosition(8)
        frames()
        AppRun.tapText(row(8)!!.itemView, "Dairy")
        frames()
        val allergies = (row(8) as FormQuestionAdapter.MultipleOptionViewHolder).binding
        assertEquals(listOf(false, true, false), (0 until 3).map { (allergies.optionsList.getChildAt(it) as ViewGroup).getChildAt(0) as CheckBox }.map { it.isChecked })
        assertTrue("1 selected" in AppRun.visibleTexts(allergies.root))
        details.binding.questionsList.scrollToPosition(9)
        frames()
        AppRun.tapText(details.binding.questionsList, "Space")
        AppRun.tapText(details.binding.questionsList, "Robots")
        details.binding.questionsList.scrollToPosition(10)
        frames()
        // The scale shows its ends' labels and values under the slider.
        assertEquals(listOf("Not at all", "Very", "1", "5"), AppRun.visibleTexts(row(10)!!.itemView).takeLast(4))
        (q[10] as QuestionUI.ScaleQuestion).apply { value = 4; touched = true }

        FormsTest.touch(details.binding.submitButton)
        assertTrue(AppRun.waitUntil { responses("303").size == 1 })
        val tz = java.util.TimeZone.getDefault().id
        assertEquals(listOf(
            "3031 Ava Rivera", "3032 maria@maplevalley.example", "3033 555-0300", "3034 $day",
            "3035 15:30 $tz", "3036 2026-11-02 09:00 $tz", "3037 #30371", "3038 #30383", "3039 #30392",
            "3040 #30402", "3040 #30404", "3041 #30414"), responses("303")[0])
        // A sent form goes back to the list, which says the form was sent (its snackbar shows at a later frame).
        assertTrue(AppRun.waitUntil { frames(); "Field trip permission was sent" in AppRun.visibleTexts(activity.window.decorView) })
        assertEquals(R.id.formsV2Fragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun aChoiceRowReusedForAnotherQuestionShowsThatQuestionsOptionsAndKeepsTheChoice() {
        val activity = AppRun.startMainActivity().get()
        activity.navigateToMenuSection(SectionType.FORMSV2)
        val list = screen(activity, FormsV2ListFragment::class.java)
        assertTrue(AppRun.waitUntil { list.adapter.currentList.orEmpty().size == 3 })
        frames()
        AppRun.tapText(list.requireView(), "Volunteer sign-up")
        val details = screen(activity, FormV2DetailsFragment::class.java)
        val adapter = details.individualFormAdapter
        assertTrue(AppRun.waitUntil { adapter.currentList.size == 8 })
        val rows = details.binding.questionsList
        rows.scrollToPosition(1)
        frames()
        AppRun.tapText(rows, "Science night")
        // A row the list hands to another question of the same kind, as it does with rows scrolled away.
        fun reused(position: Int) = adapter.createViewHolder(rows, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        fun options(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.map { if (it.isChecked) "${it.text} (chosen)" else it.text.toString() }
        val event = reused(1) as FormQuestionAdapter.SingleSelectViewHolder
        // Bound to the same question again, as a row scrolled back into view is.
        adapter.bindViewHolder(event, 1)
        assertEquals(listOf("Book fair", "Science night (chosen)", "Fun run", "Concert", "Picnic"), options(event.binding.optionsGroup))
        adapter.bindViewHolder(event, 2)
        assertEquals(listOf("8 AM", "10 AM", "Noon", "2 PM", "4 PM"), options(event.binding.optionsGroup))
        val drive = reused(3) as FormQuestionAdapter.SingleOptionViewHolder
        adapter.bindViewHolder(drive, 4)
        assertEquals(listOf("Email", "Phone", "Text"), options(drive.binding.radioGroup))

        // The name's text row (a short answer, 100 characters at most) reused for the question without a limit takes a longer answer.
        rows.scrollToPosition(0)
        frames()
        val notes = rows.findViewHolderForAdapterPosition(0) as FormQuestionAdapter.TextQuestionViewHolder
        adapter.bindViewHolder(notes, 5)
        notes.binding.etAnswerResponse.setText("Allergic to bees. ".repeat(7))
        assertEquals(126, notes.binding.etAnswerResponse.text.toString().length)

        // A scale row reused for the next scale: the user's pick there leaves the first one untouched, and stays on a rebind.
        rows.scrollToPosition(6)
        frames()
        val scale = rows.findViewHolderForAdapterPosition(6) as FormQuestionAdapter.ScaleViewHolder
        adapter.bindViewHolder(scale, 7)
        val slider = scale.binding.slider
        val x = slider.trackSidePadding + (4 - slider.valueFrom) / (slider.valueTo - slider.valueFrom) * slider.trackWidth
        val time = SystemClock.uptimeMillis()
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, slider.height / 2f, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, slider.height / 2f, 0))
        val (events, often) = adapter.currentList.drop(6).take(2).map { it as QuestionUI.ScaleQuestion }
        assertEquals(listOf(false, true, 4), listOf(events.touched, often.touched, often.value))
        adapter.bindViewHolder(scale, 7)
        assertEquals(4f, slider.value)
    }

    companion object {
        /** Lets the pending frames run (bindings and list layouts wait for the next frame). */
        fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        /** The screen of [type] once the navigation host shows it. */
        fun <T : Fragment> screen(activity: MainActivity, type: Class<T>): T {
            fun find() = (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment)
                .childFragmentManager.fragments.filterIsInstance(type).firstOrNull()
            assertTrue(AppRun.waitUntil { find()?.view != null })
            return find()!!
        }

        /** The answers the stand-in holds for a form, one list per submission ("question text" or "question #choice"). */
        fun responses(formId: String): List<List<String>> {
            val base = System.getProperty(AppConfig.SERVER_URL_PROPERTY)!!.trimEnd('/')
            val text = java.net.URL("$base/api/v1/forms/$formId/responses").readText()
            return JsonParser.parseString(text).asJsonObject.getAsJsonArray("data").map { response ->
                response.asJsonObject.getAsJsonObject("body").getAsJsonObject("data").getAsJsonObject("attributes")
                    .getAsJsonArray("responses").map { it.asJsonObject }.map { a ->
                        a.get("question_id").asString + " " +
                            if (a.has("text") && !a.get("text").isJsonNull) a.get("text").asString else "#" + a.get("selection_index").asString
                    }
            }
        }

        @JvmStatic
        @BeforeClass
        fun startServer() = AppRun.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppRun.stopServer()
    }
}
