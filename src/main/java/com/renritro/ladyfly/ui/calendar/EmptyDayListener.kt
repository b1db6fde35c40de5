/*
 * Day listener whose selectDay does nothing, ignoring every position and day passed in.
 */
package com.renritro.ladyfly.ui.calendar

import com.renritro.ladyfly.data.entity.Day
import com.renritro.ladyfly.ui.calendar.adapter.day.DayListener

class EmptyDayListener : DayListener {
    override fun selectDay(position: Int, day: Day) {
    }
}
