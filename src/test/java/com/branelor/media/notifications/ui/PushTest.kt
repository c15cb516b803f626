package com.branelor.media.notifications.ui

import android.app.NotificationManager
import android.content.Context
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

/** A push message posts a system notification whose intent opens MainActivity on the school's notifications section. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun pushMessagePostsANotificationThatOpensMainActivity() {
        // setupService creates the service through its lifecycle, so onMessageReceived runs on a
        // created service as it would on a device.
        val service = Robolectric.setupService(BlackHatFirebaseMessagingService::class.java)
        // The expected "open_notifications_section" extra is this "secondary_organization_id" read
        // back as a Long: "101" becomes 101L.
        service.onMessageReceived(RemoteMessage.Builder("push@fcm.example")
            .addData("title", "Maple Valley High School").addData("message", "Early dismissal Friday at 1 PM.")
            .addData("secondary_organization_id", "101").build())

        val app = RuntimeEnvironment.getApplication()
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Exactly one notification per message; a second post for the same data fails here.
        assertEquals(1, posted.size)
        val intent = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals(101L, intent.getLongExtra("open_notifications_section", 0L))

        // Opening the notification opens the school's notifications section.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Navigation from the intent finishes after setup, so the destination is polled, not read
        // once.
        assertTrue(AppRun.waitUntil { activity.navController.currentDestination?.id == R.id.notificationsFragment })
        // The intent must also switch the selected school, not only the screen.
        assertEquals(101L, activity.mainViewModel.organizationRepository.selectedSchool.value.id)
    }

    /**
     * One server for the whole class: started before the first test and stopped after the last.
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
