/*
 * Shared notification helpers for broadcast receivers: subclasses call createNotificationChannel
 * before createNotification, then post the result through NotificationManagerCompat. Both fall
 * back to the default notification sound when no sound is given.
 */
package com.renritro.ladyfly.utils.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.renritro.ladyfly.R

abstract class BaseNotificationReceiver : BroadcastReceiver() {

    /**
     * Only acts on Android O and later, where channels exist; there, the channel's high importance
     * and sound decide how the notification alerts. Re-creating a channel with an existing id does
     * not change its sound.
     */
    fun createNotificationChannel(notificationManager: NotificationManagerCompat, id: String, name: String, soundUri: Uri? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(id, name, importance)
            notificationChannel.description = ""

            val uri = soundUri ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            notificationChannel.setSound(uri, audioAttributes)

            notificationManager.createNotificationChannel(notificationChannel)

        }
    }

    fun createNotification(
        context: Context,
        channelId: String,
        title: String?,
        description: String?,
        pendingIntent: PendingIntent,
        soundUri: Uri? = null
    ): Notification {
        // Before Android O, the sound and priority set on the builder apply instead of the
        // channel's.
        val notificationSoundUri = soundUri ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Auto-cancel removes the notification once its content intent is tapped; the ticker
        // repeats the title.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_logo)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setTicker(title)
            .setContentTitle(title)
            .setContentText(description)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent)
            .setSound(notificationSoundUri)
        return builder.build()
    }
}
