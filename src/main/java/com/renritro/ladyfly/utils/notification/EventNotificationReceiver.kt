/*
 * Posts a notification when a calendar event's alarm fires, reading the event from a JSON extra. A
 * single event has its stored alarm cancelled, since it fires once, and is shown only when it has
 * no completions. A repeating event is shown only when today's occurrence is neither completed nor
 * ruled out by EventUtils. The notification opens EventDetailActivity for that event.
 */
package com.renritro.ladyfly.utils.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Day
import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.data.entity.EventUtils
import com.renritro.ladyfly.data.model.calendar.CalendarNotificationManager
import com.renritro.ladyfly.ui.calendar.detail.EventDetailActivity
import com.google.gson.Gson

import java.util.Calendar

class EventNotificationReceiver : BaseNotificationReceiver() {

    companion object {
        private const val CHANNEL_ID = "calendar_event"
        private const val CHANNEL_TITLE = "Calendar Events"
        const val KEY_EVENT = "event"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (!intent.hasExtra(KEY_EVENT))
            return

        val event = Gson().fromJson(intent.getStringExtra(KEY_EVENT), Event::class.java)

        // Removes the entry before any early return, so a single event's alarm is dropped even
        // when no notification follows.
        if (event.isSingle()) {
            CustomAlarmManager.getInstance()
                .cancel(NotificationData.EventNotificationData(event))
        }

        // A single event with any completion gets no notification; a repeating one is checked for
        // today's occurrence (completed, deleted or not due).
        if (event.completedEvents.isNotEmpty() || !event.isSingle()) {
            if (event.isSingle()) {
                return
            }

            val current = Calendar.getInstance()
            val currentDate = Calendar.getInstance()
            currentDate.timeInMillis = event.notificationTime
            // Keeps the event's time of day and sets today's date, matching how completions are
            // stored per day.
            currentDate.set(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH))
            if (event.completedEvents.contains(currentDate.timeInMillis)){
                return
            }

            // A count below one means EventUtils finds no valid occurrence of the event today.
            if (EventUtils.validEventCountForDay(Day(currentDate), event) < 1) {
                return
            }
        }

        val notificationManager = NotificationManagerCompat.from(context)
        createNotificationChannel(notificationManager, CHANNEL_ID, CHANNEL_TITLE)

        val eventDetailIntent = Intent(context, EventDetailActivity::class.java).apply {
            putExtra(KEY_EVENT, event)
        }

        // The request code comes from the hash of mobileId, so events with different hashes get
        // separate pending intents, and FLAG_UPDATE_CURRENT replaces the extras with this event.
        val pendingIntent = PendingIntent.getActivity(
            context,
            event.mobileId.hashCode(),
            eventDetailIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = createNotification(
            context,
            CHANNEL_ID,
            context.getString(R.string.app_name),
            event.name,
            pendingIntent
        )
        // Using the same hash as the id makes a later firing for the event replace its earlier
        // notification.
        notificationManager.notify(event.mobileId.hashCode(), notification)
    }

}
