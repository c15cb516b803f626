package app.badges

import app.badges2.BadgeType
import app.rooms.model.RoomsSectionType
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.tallera.ClassesMenuFragment
import com.branelor.classwork.ui.ClassworkListTest
import com.branelor.clevelansc.R
import config.AppConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppRun

/** Badges: the stand-in's unread counts (GraphQL) in the classes menu, updated over its socket and reset by opening a section. */
@RunWith(RobolectricTestRunner::class)
class BadgesTest {

    @Test
    fun theClassesMenuShowsTheCountsTheSocketUpdatesThemAndOpeningASectionResetsOne() {
        val activity = AppRun.startMainActivity().get()
        assertTrue(AppRun.signIn(activity, "ava@maplevalley.example", "student123"))
        ClassworkListTest.openClass(activity, "c-1")
        // The classes menu, opened as the app's SectionsMenuObserver opens it.
        activity.addFragment(ClassesMenuFragment())
        // Both classes start at 3 unread. The wait is needed because counts arrive asynchronously.
        assertTrue(AppRun.waitUntil { shownCounts(activity) == mapOf("Biology 9" to 3, "Algebra I" to 3) })

        // A teacher writes in Ava's thread: the stand-in counts it and sends the count over the badges socket.
        val token = AppRun.webSignIn("dana.park@maplevalley.example", "teacher123").substringAfter("auth._token.branelor=")
        // Trimming the slash keeps the path from starting with a double slash.
        val base = System.getProperty(AppConfig.SERVER_URL_PROPERTY)!!.trimEnd('/')
        val post = java.net.URL("$base/rooms/v1/chat_threads/t-3/messages").openConnection() as java.net.HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Authorization", "Bearer $token")
        post.setRequestProperty("Content-Type", "application/json")
        post.outputStream.use { it.write("""{"content":"Lab goggles tomorrow"}""".toByteArray()) }
        // 201 confirms the message was created, so a failure here is not mistaken for a badge
        // timeout.
        assertEquals(201, post.responseCode)
        // The class holding the thread goes from 3 to 4 through the socket alone, with no refresh.
        assertTrue(AppRun.waitUntil { shownCounts(activity)["Biology 9"] == 4 })

        // Opening classwork resets its count through the mutation, and the stand-in reports the reset.
        activity.navigateToRoomsSection(RoomsSectionType.CLASSWORK)
        // The destination must be reached first, because the reset is sent on opening the section.
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.classworkListFragment })
        assertTrue(AppRun.waitUntil {
            // This checks the notifier's state rather than the rows, so the reset to 0 is known to
            // reach the app's model for this class and type.
            activity.badgesNotifier.badges.value.any { it.classId == "c-1" && it.badgeType == BadgeType.CLASSWORK && it.count == 0 }
        })
        // The menu then returns to the starting counts.
        assertTrue(AppRun.waitUntil { shownCounts(activity) == mapOf("Biology 9" to 3, "Algebra I" to 3) })
    }

    /** The badge count of each class in the classes menu's rows. */
    private fun shownCounts(activity: MainActivity): Map<String, Int> {
        // The menu is null until added. A fragment without a view counts as showing nothing, so
        // the waits keep polling.
        val menu = activity.supportFragmentManager.findFragmentByTag(ClassesMenuFragment::class.java.simpleName) as ClassesMenuFragment?
        if (menu?.view == null) return emptyMap()
        return menu.adapter.currentList.associate { it.className to it.badgeCount }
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
