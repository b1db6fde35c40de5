/*
 * Callback a day cell uses to report its tapped position and day.
 */
package com.renritro.ladyfly.ui.calendar.adapter.day

import com.renritro.ladyfly.data.entity.Day

interface DayListener {
    fun selectDay(position: Int, day: Day)
}
