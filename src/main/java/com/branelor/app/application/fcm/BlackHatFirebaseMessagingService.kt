/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications that open
 * MainActivity, and passes refreshed FCM tokens to the two injected repositories. onCreate injects
 * the repositories before anything else, so onNewToken can use them. onMessageReceived reads no
 * injected state. Each notification takes a fresh id from the clock, which also keys its
 * PendingIntent, and every notification is posted on the single channel named by DEFAULT_CHANNEL.
 */
package com.branelor.app.application.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import app.auth.repository.AuthRepository
import com.branelor.app.main.activity.MainActivity
import com.branelor.clevelansc.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import feature.flags.UiState
import dagger.android.AndroidInjection
import javax.inject.Inject
import schoolapp.repository.SchoolAppRepository

class BlackHatFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var schoolApplicationRepository: SchoolAppRepository

    @Inject
    lateinit var authRepository: AuthRepository

    /**
     * Messages whose data map is empty are dropped, even when they carry a notification payload;
     * the notification fields only serve as fallbacks for title and body.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.isNotEmpty()) {
            // The title falls back from data "title" to the notification title to the app name, so
            // it is never null; the body can still be null when none of its three sources is set.
            val title = remoteMessage.data["title"] ?: remoteMessage.notification?.title ?: getString(R.string.app_name)
            val message = remoteMessage.data["message"] ?: remoteMessage.data["body"] ?: remoteMessage.notification?.body
            // A missing key gives a null extra, but a present value that is not a valid number
            // makes toLong throw NumberFormatException.
            val wardId = remoteMessage.data["secondary_organization_id"]?.toLong()
            val messageId = remoteMessage.data["content"]
            val messageType = remoteMessage.data["content_type"]

            val intent = Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("open_notifications_section", wardId)
                putExtra("content", messageId)
                putExtra("content_type", messageType)
            }
            // Converting millis to Int keeps only the low 32 bits, so the id can be negative; two
            // messages in the same millisecond get the same id, and the later one replaces the
            // earlier.
            val notificationId = System.currentTimeMillis().toInt()
            // The request code is the notification id, so each message gets its own PendingIntent;
            // FLAG_ONE_SHOT lets the intent fire only once.
            val pendingIntent = PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from API 26; creating a channel whose id already exists keeps
            // that channel's settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    DEFAULT_CHANNEL,
                    "Primary channel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }

            val notificationBuilder = NotificationCompat.Builder(this, DEFAULT_CHANNEL)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.ic_push_notification)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_push_notification))
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))

            notificationManager.notify(notificationId, notificationBuilder.build())
        }
    }

    /**
     * The device is registered with the auth repository only while the login state is Success, and
     * the password is cast to String, which throws if passwordState holds null or another type;
     * the school notifications token is updated whether or not the user is logged in.
     */
    override fun onNewToken(newFCMToken: String) {
        // Re-register the device only while the user is logged in
        if (authRepository.loginState.value is UiState.Success) {
            authRepository.registerDeviceCall(
                authRepository.passwordState.value as String,
                newFCMToken
            )
        }
        schoolApplicationRepository.updateSchoolNotificationsDeviceFCMToken(newFCMToken)
    }

    /**
     * Injection runs before super.onCreate so the lateinit repositories are set before any message
     * or token callback reads them.
     */
    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    companion object {
        /**
         * The same id is used to create the channel and to build each notification; a different id
         * would create a new channel rather than rename this one.
         */
        private const val DEFAULT_CHANNEL = "Default"
    }
}
