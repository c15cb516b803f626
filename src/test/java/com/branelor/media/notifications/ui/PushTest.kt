/*
 * Drives the Firebase messaging service directly with hand-built RemoteMessages. It then reads
 * what the service posted through Robolectric's shadow NotificationManager and follows each
 * notification's content intent into a freshly built MainActivity. The first test checks the
 * intent fields that a single push produces. The second posts two pushes for different schools and
 * checks that tapping the newer one opens its own school and message. The companion object starts
 * AppRun's server once before all tests and stops it after them.
 */
package com.branelor.media.notifications.ui

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import com.branelor.app.main.activity.MainActivity
import com.branelor.clevelansc.R
import com.google.firebase.messaging.RemoteMessage
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppRun
import java.time.Duration

/** A push message posts a system notification whose intent opens MainActivity on the school's notifications section. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun pushMessagePostsANotificationThatOpensMainActivity() {
        // setupService creates the service and runs its onCreate, so onMessageReceived is called
        // on a service in the state the system would leave it in.
        val service = Robolectric.setupService(BlackHatFirebaseMessagingService::class.java)
        // Only data entries are set, with no notification block. What gets posted therefore
        // depends entirely on how the service maps these keys, and the organization id travels as
        // the string "101".
        service.onMessageReceived(RemoteMessage.Builder("push@fcm.example")
            .addData("title", "Maple Valley High School").addData("message", "Early dismissal Friday at 1 PM.")
            .addData("secondary_organization_id", "101").build())

        val app = RuntimeEnvironment.getApplication()
        // allNotifications lists every notification posted through this manager during the test.
        // The count of 1 therefore also proves the service posts nothing else for one message.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, posted.size)
        // savedIntent is the Intent the PendingIntent was built from, so the test can inspect it
        // without sending it.
        val intent = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // The string "101" from the payload must arrive as a long extra. getLongExtra returns the
        // 0L default when the extra is missing or has another type, so a string-typed extra fails
        // here as 0 against 101.
        assertEquals(101L, intent.getLongExtra("open_notifications_section", 0L))

        // Opening the notification opens the school's notifications section.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Navigation to the notifications screen can finish after setup returns, so the
        // destination is polled rather than checked once.
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.notificationsFragment })
        // The id from the extra must also become the repository's selected school, not only decide
        // the screen shown.
        assertEquals(101L, activity.mainViewModel.organizationRepository.selectedSchool.value.id)
    }

    /** Two messages a minute apart, each with its notification: tapping the newer one opens what it tells of, not the older one's. */
    @Test
    fun tappingTheNewerOfTwoNotificationsOpensItsOwnMessage() {
        val service = Robolectric.setupService(BlackHatFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("push@fcm.example")
            .addData("title", "Cedar Creek Elementary").addData("message", "Book fair next week.")
            .addData("secondary_organization_id", "102").build())
        // a minute later, on the test's clock and on the wall clock (by whose milliseconds the service numbers its notifications)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        // idleFor moves only Robolectric's looper clock. The short real sleep makes the wall-clock
        // milliseconds differ between the two posts. Without it, both could fall in the same
        // millisecond, and the second notification would replace the first.
        Thread.sleep(5)
        service.onMessageReceived(RemoteMessage.Builder("push@fcm.example")
            .addData("title", "Maple Valley High School").addData("message", "Early dismissal Friday at 1 PM.")
            .addData("secondary_organization_id", "101").build())

        val app = RuntimeEnvironment.getApplication()
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Two entries confirm that the second post did not replace the first.
        assertEquals(2, posted.size)
        // The notification is picked by its text, so the order of allNotifications does not
        // matter. send() fires its PendingIntent, which Robolectric records as a started activity
        // for the next line to read.
        posted.single { shadowOf(it).contentText?.toString() == "Early dismissal Friday at 1 PM." }.contentIntent.send()

        // The app opens on Maple Valley's notifications section, which lists the message.
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The failure message names the case, since a mix-up of the two intents would show up
        // here.
        assertTrue("the newer notification did not open Maple Valley's notifications",
            AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.notificationsFragment })
        // Comparing the name ties the selected school to the newer message's organization rather
        // than the older one's.
        assertEquals("Maple Valley High School", activity.mainViewModel.organizationRepository.selectedSchool.value.name)
        // AppRun.screen finds the NotificationsFragment now shown; its view is the root searched
        // for the message text.
        val list = AppRun.screen<NotificationsFragment>(activity).requireView()
        // The list fills asynchronously from the server, so its texts are polled until the message
        // appears.
        assertTrue(AppRun.waitUntil { "Early dismissal Friday at 1 PM." in AppRun.visibleTexts(list) })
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
