/*
 * Describes each kind of scheduled alert (event, routine, timer) as a sealed type that knows its
 * own request id and the broadcast PendingIntent that delivers it. Events go to
 * EventNotificationReceiver as one JSON extra, while routines and timers go to
 * AlarmNotificationReceiver as separate extras. The two Gson adapters at the end store a
 * NotificationData as JSON and read it back without knowing its subtype in advance. The serializer
 * writes the concrete fields, and the deserializer chooses the subtype from whichever marker field
 * is present.
 */
package com.renritro.ladyfly.utils.notification

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.data.entity.toJson
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.utils.extensions.getSoundForTask
import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.JsonSerializer

sealed class NotificationData {
    abstract val id: Int
    /**
     * The id doubles as the PendingIntent request code. With FLAG_UPDATE_CURRENT, asking again
     * with the same id and receiver returns the existing intent with its extras replaced.
     */
    abstract fun getPendingIntent(context: Context) : PendingIntent

    class EventNotificationData(val event: Event) : NotificationData() {

        /**
         * Derived from the event's mobileId, so the same mobileId gives the same request code and
         * rescheduling updates the existing intent instead of adding another.
         */
        override val id = event.mobileId.hashCode()

        override fun getPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, EventNotificationReceiver::class.java)
            intent.putExtra(EventNotificationReceiver.KEY_EVENT, event.toJson())
            return PendingIntent.getBroadcast(
                context,
                id,
                intent,
                FLAG_UPDATE_CURRENT
            )
        }
    }

    class RoutineNotificationData(
        val routineId: Int,
        val name: String?,
        val mobileId: String,
        val sound: String
    ) : NotificationData() {

        override val id = mobileId.hashCode()

        override fun getPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, AlarmNotificationReceiver::class.java)
            // A routine's title is the app name, and its description is the routine name, which
            // may be null.
            intent.putExtra(AlarmNotificationReceiver.KEY_TITLE, context.getString(R.string.app_name))
            intent.putExtra(AlarmNotificationReceiver.KEY_ID, id)
            intent.putExtra(AlarmNotificationReceiver.KEY_PARENT_ID, mobileId)
            intent.putExtra(AlarmNotificationReceiver.KEY_DESCRIPTION, name)
            intent.putExtra(AlarmNotificationReceiver.KEY_SOUND, sound)
            return PendingIntent.getBroadcast(context, id, intent, FLAG_UPDATE_CURRENT)
        }
    }

    class TimerNotificationData(
        val timerId: Int,
        val parentID: String,
        val type: Int,
        val title: String
    ) : NotificationData() {

        override val id = timerId

        override fun getPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, AlarmNotificationReceiver::class.java)
            intent.putExtra(AlarmNotificationReceiver.KEY_TITLE, title)
            intent.putExtra(AlarmNotificationReceiver.KEY_ID, id)
            intent.putExtra(AlarmNotificationReceiver.KEY_PARENT_ID, parentID)
            intent.putExtra(AlarmNotificationReceiver.KEY_TYPE, type)
            // Timers send KEY_WITHOUT_CHECK as true and a fixed time_expired description. The
            // sound is read from preferences each time this intent is built, not kept on the
            // object.
            intent.putExtra(AlarmNotificationReceiver.KEY_WITHOUT_CHECK, true)
            intent.putExtra(AlarmNotificationReceiver.KEY_DESCRIPTION, context.getString(R.string.time_expired))
            intent.putExtra(AlarmNotificationReceiver.KEY_SOUND, getSoundForTask(PreferenceManager(context, Gson())))

            return PendingIntent.getBroadcast(context, id, intent, FLAG_UPDATE_CURRENT)
        }
    }
}

/**
 * Serializes by concrete class, so the output carries the subtype's own fields, one of which the
 * deserializer below looks for.
 */
val notificationDataJsonSerializer = JsonSerializer<NotificationData> { src, _, context ->
    when (src) {
        is NotificationData.EventNotificationData ->
            context.serialize(src, NotificationData.EventNotificationData::class.java)
        is NotificationData.RoutineNotificationData ->
            context.serialize(src, NotificationData.RoutineNotificationData::class.java)
        is NotificationData.TimerNotificationData ->
            context.serialize(src, NotificationData.TimerNotificationData::class.java)
    }
}

// Picks the concrete type by a field only that subtype has
val notificationDataJsonDeserializer = JsonDeserializer<NotificationData> { json, _, context ->
    val jsonObject = json.asJsonObject
    // Checks event first, then routineId, then timerId; JSON that has none of these fields
    // deserializes to null.
    when {
        jsonObject.has("event") ->
            context.deserialize<NotificationData>(json, NotificationData.EventNotificationData::class.java)
        jsonObject.has("routineId") ->
            context.deserialize<NotificationData>(json, NotificationData.RoutineNotificationData::class.java)
        jsonObject.has("timerId") ->
            context.deserialize<NotificationData>(json, NotificationData.TimerNotificationData::class.java)
        else -> null
    }
}
