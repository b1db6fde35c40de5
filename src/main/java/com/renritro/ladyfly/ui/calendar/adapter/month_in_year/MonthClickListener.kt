/*
 * Callback through which the calendar's year view reports a chosen month.
 */
package com.renritro.ladyfly.ui.calendar.adapter.month_in_year

import com.renritro.ladyfly.data.entity.Month

interface MonthClickListener {
    fun onMonthClicked(month: Month)
}
