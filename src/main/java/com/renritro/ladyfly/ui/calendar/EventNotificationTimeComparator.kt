package com.renritro.ladyfly.ui.calendar

import com.renritro.ladyfly.data.entity.Event

class EventNotificationTimeComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            // Casts both items to Event, so any other element type throws ClassCastException; null
            // notification times sort first.
            return compareValues((a as Event).notificationTime, (b as Event).notificationTime)
        }

    }
