/*
 * Marks the incoming day selected in place and returns that same instance.
 */
package com.renritro.ladyfly.ui.calendar

import com.renritro.ladyfly.data.entity.Day
import io.reactivex.functions.Function

object SelectDayMapper : Function<Day, Day> {
    override fun apply(day: Day): Day {
        day.selected = true
        return day
    }
}
