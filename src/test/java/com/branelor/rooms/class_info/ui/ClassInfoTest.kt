/*
 * Opens the class info section of class c-1 through ClassworkListTest's helper. It then checks the
 * teacher list both in the adapter and in the laid-out rows, the class name, and the fill of the
 * colour swatch. The fragment is read through a lambda each time, so every read sees whichever
 * fragment is current.
 */
package com.branelor.rooms.class_info.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.rooms.model.RoomsSectionType
import com.branelor.classwork.ui.ClassworkListTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppRun

/** A class's info shows its name, colour code and teachers from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClassInfoTest {

    @Test
    fun classInfoShowsNameColourAndTeachers() {
        val activity = ClassworkListTest.openSectionOfClass("c-1", RoomsSectionType.CLASS_INFO)
        val fragment = { ClassworkListTest.currentFragment(activity) as? ClassInfoFragment }
        // Both a view and a non-empty adapter are required, since the teacher list arrives after
        // the screen opens.
        assertTrue(AppRun.waitUntil { (fragment()?.view != null) && fragment()!!.adapter.itemCount > 0 })
        val teachers = fragment()!!.adapter.currentList
        assertEquals(listOf("Dana Park"), teachers.map { it.firstName + " " + it.lastName })
        // Rows exist only after layout, so layOut runs before visible texts are read; the adapter
        // check above needs no layout.
        ClassworkListTest.layOut(activity)
        assertEquals(listOf("Dana Park"), AppRun.visibleTexts(fragment()!!.binding.teacherList))
        val binding = fragment()!!.binding
        assertTrue(AppRun.waitUntil { binding.className.text.toString() == "Biology 9" })
        assertTrue(binding.classColor.isShown)
        // The swatch's background must be a ColorDrawable whose colour equals the parsed hex; any
        // other drawable type fails the cast.
        assertEquals(Color.parseColor("#2e7d32"), (binding.classColor.background as ColorDrawable).color)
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
