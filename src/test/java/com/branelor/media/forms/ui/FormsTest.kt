package com.branelor.media.forms.ui

import app.models.SectionType
import com.branelor.clevelansc.R
import com.branelor.media.forms_v2.details.FormV2DetailsTest
import com.branelor.media.pages.ui.PagesTest
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonParser
import config.AppConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        assertTrue(AppRun.waitUntil { inputs().size == 3 })
        FormV2DetailsTest.frames()
        assertEquals("Classroom volunteers", fragment.binding.tvFormName.text.toString())
        assertEquals("Help in the classroom", fragment.binding.tvIntroTitle.text.toString())
        assertTrue(AppRun.visibleTexts(container).containsAll(listOf("Your name", "Email", "Phone")))

        inputs()[0].setText("Maria Rivera")
        inputs()[1].setText("maria@maplevalley.example")
        fragment.bSubmit.performClick()
        assertTrue(AppRun.waitUntil { answers().size == 1 })
        // The empty phone field is left out of the answers.
        assertEquals(mapOf("full_name" to "Maria Rivera", "email" to "maria@maplevalley.example"), answers()[0])
    }

    companion object {
        /** The answers the stand-in holds for the section's form, by field name. */
        fun answers(): List<Map<String, String>> {
            val base = System.getProperty(AppConfig.SERVER_URL_PROPERTY)!!.trimEnd('/')
            val text = java.net.URL("$base/api/v1/o/cce/s/1026/form_answers.json").readText()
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
