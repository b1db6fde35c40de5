/*
 * Schedules, cancels and re-schedules alarms for calendar events through a shared
 * CustomAlarmManager, using a NotificationData.EventNotificationData built from the event as the
 * alarm key. scheduleNotification is the entry point: it sets an exact one-shot alarm for single
 * events or a repeating alarm for others, both starting at calculateStartTime. Completion and
 * deletion calls route back into cancel or scheduleNotification, so a repeating event moves to its
 * next future occurrence instead of being dropped. The companion's calculateStartTime and
 * calculateRepeatInterval derive the first alarm and the period from notificationTime, signal,
 * signalType, repeat and repeatType.
 */
package com.renritro.ladyfly.data.model.calendar

import android.app.AlarmManager
import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.utils.notification.CustomAlarmManager
import com.renritro.ladyfly.utils.notification.NotificationData
import java.util.Calendar
import java.util.concurrent.TimeUnit

class CalendarNotificationManager private constructor() {

    private val alarmManager: CustomAlarmManager = CustomAlarmManager.getInstance()

    fun scheduleNotification(event: Event) {
        // An event with signalType -1 but a nonzero signal gets no alarm; otherwise signalType -1
        // means the alarm fires at notificationTime itself.
        if (event.signalType == -1 && event.signal != 0) return
        when (event.isSingle()) {
            true -> scheduleSingleEvent(event)
            false -> scheduleRepeatEvent(event)
        }
    }

    private fun scheduleSingleEvent(event: Event) {
        val startTime = calculateStartTime(event)
        // A start time already in the past schedules nothing, so a finished single event stays
        // silent.
        if (startTime < Calendar.getInstance().timeInMillis) return

        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            startTime,
            NotificationData.EventNotificationData(event)
        )
    }

    private fun scheduleRepeatEvent(event: Event) {
        val startTime = calculateStartTime(event)
        // For repeatType 3 this is the length of one concrete month span in milliseconds, not a
        // fixed number of days.
        val interval = calculateRepeatInterval(event)
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            startTime,
            interval,
            NotificationData.EventNotificationData(event)
        )
    }

    fun deleteNotifications(event: Event, allEvents: Boolean = true) {
        // Single events and whole-series deletes cancel the alarm; removing one occurrence of a
        // repeating event re-runs scheduling, whose start time lands on the next occurrence after
        // now.
        if (event.isSingle() || allEvents) {
            alarmManager.cancel(NotificationData.EventNotificationData(event))
        } else {
            scheduleNotification(event)
        }
    }

    /**
     * timestamp is not read; a single event's alarm is cancelled and a repeating one is scheduled
     * again from its next occurrence after now.
     */
    fun completeNotification(event: Event, timestamp: Long) {
        deleteNotifications(event, false)
    }

    /**
     * Undoing a completion schedules the event again; timestamp is not read here either.
     */
    fun cancelCompletionNotification(event: Event, timestamp: Long) {
        scheduleNotification(event)
    }

    companion object {
        /**
         * Created on the first getInstance call and then reused.
         */
        private var instance: CalendarNotificationManager? = null
        /**
         * Indexed by signalType - 1, so signalType 1, 2 and 3 subtract signal minutes, hours or
         * days from notificationTime.
         */
        private val signalTimeUnits = listOf(
            TimeUnit.MINUTES,
            TimeUnit.HOURS,
            TimeUnit.DAYS
        )

        fun getInstance(): CalendarNotificationManager {
            if (instance == null) {
                instance =
                    CalendarNotificationManager()
            }
            return instance!!
        }

        fun calculateRepeatInterval(event: Event): Long {
            // Base period is repeat days; repeatType 2 multiplies it by seven, repeatType 3
            // replaces it, and any other type keeps it as days.
            var repeatInterval = TimeUnit.DAYS.toMillis(event.repeat.toLong())
            when (event.repeatType) {
                // weekly repeat: the repeat value counts weeks
                2 -> repeatInterval *= 7
                3 -> {
                    // Same alarm start as calculateStartTime computes before its repeat
                    // adjustment.
                    val startTime =
                        if (event.signalType == -1)
                            event.notificationTime
                        else
                            event.notificationTime - signalTimeUnits[event.signalType - 1].toMillis(
                                event.signal.toLong()
                            )
                    val now = Calendar.getInstance()
                    val startingDateTime = Calendar.getInstance().apply {
                        timeInMillis = startTime
                    }
                    // Builds the date from the current time, copying year, hour, minute, day and
                    // month from the start; the second comes from now.
                    val calculatingDate = Calendar.getInstance().apply {
                        set(Calendar.YEAR, startingDateTime.get(Calendar.YEAR))
                        set(Calendar.HOUR_OF_DAY, startingDateTime.get(Calendar.HOUR_OF_DAY))
                        set(Calendar.MINUTE, startingDateTime.get(Calendar.MINUTE))
                        set(Calendar.DAY_OF_MONTH, startingDateTime.get(Calendar.DAY_OF_MONTH))
                        set(Calendar.MONTH, startingDateTime.get(Calendar.MONTH))
                        add(Calendar.MONTH, event.repeat)
                    }
                    // Example with repeat 2: start March 15 09:00, now May 20; calculatingDate is
                    // May 15, is pushed to July 15, nextDate is September 15, so the interval is
                    // 62 days.
                    if (startingDateTime.timeInMillis <= now.timeInMillis) {
                        while (calculatingDate.timeInMillis < now.timeInMillis) {
                            calculatingDate.add(Calendar.MONTH, event.repeat)
                        }
                        val nextDate = Calendar.getInstance().apply {
                            set(Calendar.YEAR, calculatingDate.get(Calendar.YEAR))
                            set(Calendar.HOUR_OF_DAY, calculatingDate.get(Calendar.HOUR_OF_DAY))
                            set(Calendar.MINUTE, calculatingDate.get(Calendar.MINUTE))
                            set(Calendar.DAY_OF_MONTH, calculatingDate.get(Calendar.DAY_OF_MONTH))
                            set(Calendar.MONTH, calculatingDate.get(Calendar.MONTH))
                            add(Calendar.MONTH, event.repeat)
                        }
                        repeatInterval = nextDate.timeInMillis - calculatingDate.timeInMillis
                    } else {
                        // With a future start the interval runs from the start to repeat months
                        // later, with second and millisecond taken from the current time.
                        repeatInterval = calculatingDate.timeInMillis - startingDateTime.timeInMillis
                    }
                }
            }
            return repeatInterval
        }

        fun calculateStartTime(event: Event): Long {
            var startTime =
                if (event.signalType == -1)
                    event.notificationTime
                else
                    event.notificationTime - signalTimeUnits[event.signalType - 1].toMillis(event.signal.toLong())
            // Repeating events are moved forward so the first alarm is not in the past; single
            // events keep the raw time and scheduleSingleEvent drops it if past.
            if (!event.isSingle()) {
                if (event.repeatType == 3) {
                    val startingDateTime = Calendar.getInstance().apply {
                        timeInMillis = startTime
                    }
                    // Takes year, month, day, hour and minute from the start but second and
                    // millisecond from now, then steps whole months, so the day follows Calendar's
                    // month arithmetic: January 31 plus one month gives the last day of February.
                    val calculatingDate = Calendar.getInstance().apply {
                        set(Calendar.YEAR, startingDateTime.get(Calendar.YEAR))
                        set(Calendar.HOUR_OF_DAY, startingDateTime.get(Calendar.HOUR_OF_DAY))
                        set(Calendar.MINUTE, startingDateTime.get(Calendar.MINUTE))
                        set(Calendar.DAY_OF_MONTH, startingDateTime.get(Calendar.DAY_OF_MONTH))
                        set(Calendar.MONTH, startingDateTime.get(Calendar.MONTH))
                    }
                    while (calculatingDate.timeInMillis < System.currentTimeMillis()) {
                        calculatingDate.add(Calendar.MONTH, event.repeat)
                    }
                    startTime = calculatingDate.timeInMillis
                } else {
                    // Example: daily repeat 1 with a start three days ago at 08:00 and now 10:00
                    // steps to today 08:00, still past, then to tomorrow 08:00.
                    val interval = calculateRepeatInterval(event)
                    while (startTime < System.currentTimeMillis()) {
                        startTime += interval
                    }
                }
            }
            return startTime
        }
    }
}
