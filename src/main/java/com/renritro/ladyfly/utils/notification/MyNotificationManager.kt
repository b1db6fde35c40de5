/*
 * Posts one app notification that opens TasksActivity when tapped and plays a sound given as a
 * resource id. createNotification builds it and posts it under the fixed id NOTIFY_ID, so each new
 * call replaces the previous notification, and it keeps the builder in a field. setOnGoingToFalse
 * reuses that stored builder, so it has an effect only after createNotification has run on the
 * same instance. On Android O and later the sound is attached to a channel, which is created only
 * once.
 */
package com.renritro.ladyfly.utils.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri

import androidx.core.app.NotificationCompat

import com.renritro.ladyfly.R
import com.renritro.ladyfly.ui.tasks.TasksActivity

private const val NOTIFY_ID = 100

class MyNotificationManager(mContext: Context) {

    private var context: Context = mContext

    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Null until createNotification runs; after that it holds the settings of the last posted
     * notification for setOnGoingToFalse.
     */
    private var builder: NotificationCompat.Builder? = null

    fun createNotification(
        context: Context,
        text: String,
        description: String,
        soundRes: Int
    ) {

        // Intent which is triggered if the notification is selected
        val pending = PendingIntent.getActivity(
            context,
            0,
            Intent(context, TasksActivity::class.java),
            FLAG_UPDATE_CURRENT
        )

        val bitmap = BitmapFactory.decodeResource(
            context.resources,
            R.mipmap.ic_launcher
        )

        val icon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_logo)

        val soundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val mp3Uri =
            Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + soundRes)
        builder = NotificationCompat.Builder(context, "My_channel_id")
            .setSmallIcon(R.drawable.ic_logo)
            .setShowWhen(false)
            ?.setOngoing(true)
            ?.setAutoCancel(true)
            ?.setContentTitle(text)
            ?.setContentText(description)
            ?.setContentIntent(pending)
            ?.setSound(mp3Uri)


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            // A channel's sound cannot change once the channel exists, so on O and later only the
            // soundRes of the first call that created the channel is heard.
            if (notificationManager.getNotificationChannel("My_channel_id") == null) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel = NotificationChannel(
                    "My_channel_id",
                    "LadyFly",
                    importance)
                notificationChannel.setSound(mp3Uri, audioAttributes)

                notificationManager.createNotificationChannel(notificationChannel)
            }

            builder
                ?.setVisibility(Notification.VISIBILITY_PUBLIC)
                ?.setLargeIcon(bitmap)
                ?.setPriority(NotificationCompat.PRIORITY_MAX)

        } else {
            // Before O there are no channels, so the builder's own sound is used, with the ic_logo
            // bitmap as large icon and the title as ticker text.
            builder?.setLargeIcon(icon)?.setTicker(text)
        }

        val notification = builder?.build()

        notificationManager.notify(NOTIFY_ID, notification)

    }

    fun setOnGoingToFalse() {
        // Rebuilds from the saved builder, so every other field stays as last set; posting under
        // the same id replaces the visible notification in place.
        builder?.setOngoing(false)
        notificationManager.notify(NOTIFY_ID, builder?.build())
    }
}
