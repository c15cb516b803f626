package com.branelor.rooms.class_info.ui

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

/** Issue 26: a class's info shows its name and teachers from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClassInfoTest {

    @Test
    fun classInfoShowsNameAndTeachers() {
        val activity = AppRun.startMainActivity().get()
        assertTrue(AppRun.signIn(activity, "ava@maplevalley.example", "student123"))
        ClassworkListTest.openClass(activity, "c-1")

        activity.navigateToRoomsSection(RoomsSectionType.CLASS_INFO)
        val fragment = { ClassworkListTest.currentFragment(activity) as? ClassInfoFragment }
        assertTrue(AppRun.waitUntil { (fragment()?.view != null) && fragment()!!.adapter.itemCount > 0 })
        val teachers = fragment()!!.adapter.currentList
        assertEquals(listOf("Dana Park"), teachers.map { it.firstName + " " + it.lastName })
        assertEquals("Biology 9", activity.mainViewModel.classesRepository.selectedClass.value.content.className)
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
