package com.renritro.ladyfly.ui.calendar

import io.reactivex.functions.Function
import java.util.Calendar
import java.util.Date

// Returns the calendar's current date, then moves the calendar on by one month
object AdvanceMonthMapper : Function<Calendar, Date> {
    override fun apply(calendar: Calendar): Date {
        // Calendar.time is read before the add, so the date returned is the month before the move.
        val date = calendar.time
        calendar.add(Calendar.MONTH, 1)
        return date
    }
}
