package com.branelor.media.forms.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import app.models.SectionType
import com.branelor.clevelansc.R
import com.branelor.media.forms_v2.details.FormV2DetailsTest
import com.branelor.media.pages.ui.PagesTest
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonParser
import config.AppConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testsupport.AppRun

/** A form section: its form from the section's forms link, filled in and posted back to it. */
@RunWith(RobolectricTestRunner::class)
class FormsTest {

    @Test
    fun formSectionShowsItsFieldsAndSendsTheAnswers() {
        val activity = AppRun.startMainActivity().get()
        val fragment = PagesTest.openSection(activity, 102L, 1026L, SectionType.FORMS, R.id.formsFragment) as FormsFragment
        val container = fragment.binding.formsContainer
        fun inputs() = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<TextInputEditText>()
        // Three inputs: name, email and phone.
        assertTrue(AppRun.waitUntil { inputs().size == 3 })
        // The layout lets the visible texts and view positions below be read.
        FormV2DetailsTest.frames()
        // The intro and each field's label; Submit under the last field; no status overlay before sending.
        assertEquals(listOf("Classroom volunteers", "Help in the classroom", "Tell us when you can help.", "Your name", "Email", "Phone", "Submit"),
            AppRun.visibleTexts(fragment.requireView()))
        assertTrue(fragment.binding.tvIntroDescription.top >= fragment.binding.tvIntroTitle.bottom)

        inputs()[0].setText("Maria Rivera")
        inputs()[1].setText("maria@maplevalley.example")
        (container.parent as View).scrollTo(0, container.height)
        // A real touch, not performClick, so a view drawn over the button would take it instead.
        touch(fragment.bSubmit)
        // The window's next frame draws the status button, whose loading dots start on their first draw.
        fragment.requireView().draw(Canvas(Bitmap.createBitmap(1080, 2200, Bitmap.Config.ARGB_8888)))
        // The answers are read back from the server, which receives them only after the post
        // finishes.
        assertTrue(AppRun.waitUntil { answers().size == 1 })
        // The empty phone field is left out of the answers.
        assertEquals(mapOf("full_name" to "Maria Rivera", "email" to "maria@maplevalley.example"), answers()[0])
        // The sent form stays on screen with its status, in the same activity (the app is not relaunched).
        assertTrue(AppRun.waitUntil { FormV2DetailsTest.frames(); "The form was submitted" in AppRun.visibleTexts(fragment.requireView()) })
        // Two more seconds let any delayed close or relaunch run before the screen and activity
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertSame(fragment, AppRun.shown<FormsFragment>(activity))
        assertTrue(!activity.isFinishing && shadowOf(activity).nextStartedActivity == null)
    }

    /** The Email field takes typed text: the keyboard it opens is asked for text, of the email address kind. */
    @Test
    fun emailFieldTakesTypedTextAsAnEmailAddress() {
        val activity = AppRun.startMainActivity().get()
        val fragment = PagesTest.openSection(activity, 102L, 1026L, SectionType.FORMS, R.id.formsFragment) as FormsFragment
        val container = fragment.binding.formsContainer
        fun email() = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<TextInputEditText>()
            .firstOrNull { it.hint == "name@example.com" }
        assertTrue(AppRun.waitUntil { email() != null })
        FormV2DetailsTest.frames()
        // onCreateInputConnection fills in the EditorInfo with the keyboard the field asks for.
        val keyboard = EditorInfo().also { email()!!.onCreateInputConnection(it) }
        // Input class and variation are separate bit fields, so each is masked out and compared on
        // its own.
        assertEquals(InputType.TYPE_CLASS_TEXT, keyboard.inputType and InputType.TYPE_MASK_CLASS)
        assertEquals(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, keyboard.inputType and InputType.TYPE_MASK_VARIATION)
    }

    companion object {
        /** A finger's tap on the middle of [view] where it is drawn: the window hands it to whichever view is on top there. */
        fun touch(view: View) {
            // Location in the window, because the root view reads touch coordinates in window
            // space.
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            // A view at (100, 500) that is 200 by 80 gets touched at (200, 540).
            val x = at[0] + view.width / 2f
            val y = at[1] + view.height / 2f
            val time = SystemClock.uptimeMillis()
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            // The up comes 50 ms after the down at the same spot, so it reads as a tap, not a long
            // press or a drag.
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
            AppRun.idle()
        }

        /** The answers the stand-in holds for the section's form, by field name. */
        fun answers(): List<Map<String, String>> {
            // The trailing slash is dropped so the path joins with exactly one slash.
            val base = System.getProperty(AppConfig.SERVER_URL_PROPERTY)!!.trimEnd('/')
            val text = java.net.URL("$base/api/v1/o/cce/s/1026/form_answers.json").readText()
            // Each answer becomes a map from field name to value; asString throws if a value is
            // not a primitive.
            return JsonParser.parseString(text).asJsonObject.getAsJsonArray("answers").map { answer ->
                answer.asJsonObject.getAsJsonObject("properties").entrySet().associate { it.key to it.value.asString }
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
