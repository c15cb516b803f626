package app.badges

import android.view.View
import app.badges2.BadgeType
import app.rooms.model.RoomsSectionType
import app.tallera.internal.ClassMenuViewHolder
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
        val shown = AppRun.waitUntil { shownCounts(activity) == mapOf("Biology 9" to 3, "Algebra I" to 3) }
        System.err.println("BADGES menu=${shownCounts(activity)} items=${(activity.supportFragmentManager.findFragmentByTag("ClassesMenuFragment") as ClassesMenuFragment?)?.adapter?.currentList} badges=${activity.badgesNotifier.badges.value} uncaught=${AppRun.uncaught}")
        assertTrue(shown)

        // A teacher writes in Ava's thread: the stand-in counts it and sends the count over the badges socket.
        val token = AppRun.webSignIn("dana.park@maplevalley.example", "teacher123").substringAfter("auth._token.branelor=")
        val base = System.getProperty(AppConfig.SERVER_URL_PROPERTY)!!.trimEnd('/')
        val post = java.net.URL("$base/rooms/v1/chat_threads/t-3/messages").openConnection() as java.net.HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Authorization", "Bearer $token")
        post.setRequestProperty("Content-Type", "application/json")
        post.outputStream.use { it.write("""{"content":"Lab goggles tomorrow"}""".toByteArray()) }
        assertEquals(201, post.responseCode)
        assertTrue(AppRun.waitUntil { shownCounts(activity)["Biology 9"] == 4 })
        assertEquals(View.VISIBLE, activity.binding.roomsMenuBadgeView.visibility)

        // Opening classwork resets its count through the mutation, and the stand-in reports the reset.
        activity.navigateToRoomsSection(RoomsSectionType.CLASSWORK)
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.classworkListFragment })
        assertTrue(AppRun.waitUntil {
            activity.badgesNotifier.badges.value.any { it.classId == "c-1" && it.badgeType == BadgeType.CLASSWORK && it.count == 0 }
        })
        assertTrue(AppRun.waitUntil { shownCounts(activity) == mapOf("Biology 9" to 3, "Algebra I" to 3) })
    }

    /** The classes menu, opened as the app's SectionsMenuObserver opens it: each class's badge. */
    private fun shownCounts(activity: MainActivity): Map<String, Int> {
        val menu = activity.supportFragmentManager.findFragmentByTag(ClassesMenuFragment::class.java.simpleName) as ClassesMenuFragment?
            ?: ClassesMenuFragment().also { activity.addFragment(it) }
        if (menu.view == null) return emptyMap()
        ClassworkListTest.layOut(activity)
        val list = menu.binding.recyclerView
        return (0 until menu.adapter.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) as ClassMenuViewHolder? }
            .associate { it.binding.textView.text.toString() to it.binding.badgeView.badgeCount }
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
