/*
 * Counts how many times an Event occurs on a given Day by walking its repeats forward from
 * notificationTime. It rejects occurrences that were deleted, that fall on another date, or that
 * are at or after endTime.
 */
package com.renritro.ladyfly.data.entity

import java.util.Calendar
import timber.log.Timber

object EventUtils {

    /**
     * Returns true only when occurrence falls on day's date, that date is not in deletedAt, and
     * endTime is null or later than occurrence.
     */
    private fun checkEventsForDay(day: Day, occurrence: Calendar, event: Event): Boolean {
        var ret = false
        val instance = Calendar.getInstance()
        val calendar = day.getCalendar()

        // A deletion matches when its year, month and day of month equal the day's calendar in the
        // default time zone; the time of day is ignored.
        for (deletedCal in event.deletedAt) {
            instance.timeInMillis = deletedCal

            if (calendar.get(Calendar.YEAR) != instance.get(Calendar.YEAR)) {
                continue
            }
            if (calendar.get(Calendar.MONTH) != instance.get(Calendar.MONTH)) {
                continue
            }
            if (calendar.get(Calendar.DAY_OF_MONTH) != instance.get(Calendar.DAY_OF_MONTH)) {
                continue
            }
            ret = true
            break
        }

        if (!ret) {
            if (day.isSameDate(occurrence)) {
                event.endTime?.let {
                    // An endTime equal to the occurrence already excludes it.
                    if (it <= occurrence.timeInMillis) {
                        return ret
                    }
                }

                Timber.d(day.day.toString() + " " + day.month + " " + day.year)
                ret = true
            } else {
                ret = false
            }
        } else {
            // the occurrence was deleted for this day
            ret = false
        }
        return ret
    }

    fun validEventCountForDay(day: Day, event: Event): Int {
        var ret = 0

        val instance = Calendar.getInstance()
        instance.setTimeInMillis(event.notificationTime)

        if (checkEventsForDay(day, instance, event))
            ret++

        if (!event.isSingle()) {
            // End of day is set to 23:59, but seconds and milliseconds are left from the current
            // time because the Calendar is only partly overwritten.
            val endOfDay = Calendar.getInstance()
            endOfDay.set(day.year, day.month, day.day)
            endOfDay.set(Calendar.HOUR_OF_DAY, 23)
            endOfDay.set(Calendar.MINUTE, 59)

            // For example, take notificationTime Jan 1 09:00, repeatType 1, repeat 2 and day Jan
            // 5. The first check misses, then the steps give Jan 3 (miss) and Jan 5 (hit). Jan 7
            // is past the end and stops the loop, so the result is 1. Each step runs before its
            // check, so the starting time is counted only by the call above.
            while (instance.timeInMillis < endOfDay.timeInMillis) {
                event.repeatType.let {
                    when (it) {
                        1 -> {
                            instance.add(Calendar.DAY_OF_MONTH, event.repeat)
                        }
                        2 -> {
                            instance.add(Calendar.WEEK_OF_YEAR, event.repeat)
                        }
                        3 -> {
                            instance.add(Calendar.MONTH, event.repeat)
                        }
                        else -> {
                        }
                    }
                }

                if (checkEventsForDay(day, instance, event)) {
                    ret++
                }
            }
        }

        return ret
    }
}
