/*
 * Orders events by notification time with compareValues, which puts a null time first when the
 * time is nullable.
 */
package com.renritro.ladyfly.ui.calendar

import com.renritro.ladyfly.data.entity.Event

class EventNotificationTimeComparator : Comparator<Event> {
        override fun compare(a: Event, b: Event): Int {
            // Earlier notification times sort first.
            return compareValues(a.notificationTime, b.notificationTime)
        }

    }
