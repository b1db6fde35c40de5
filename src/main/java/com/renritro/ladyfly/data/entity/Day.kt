/*
 * A calendar date that can carry a selection mark and be passed between Android components as a
 * Parcelable. Equality and hashing use only day, month and year, so a selected copy and an
 * unselected copy of the same date compare equal; the helpers convert to and from Calendar and
 * compare against one.
 */
package com.renritro.ladyfly.data.entity

import android.os.Parcel
import android.os.Parcelable

import java.util.Calendar

data class Day(val day: Int,
               val month: Int,
               val year: Int,
               var selected: Boolean = false): Parcelable {

    /**
     * month takes Calendar.MONTH, which is zero-based, so January is stored as 0; selected
     * defaults to false.
     */
    constructor(calendar: Calendar) : this(
        calendar[Calendar.DAY_OF_MONTH],
        calendar[Calendar.MONTH],
        calendar[Calendar.YEAR])

    override fun equals(other: Any?): Boolean {
        return other is Day && other.day == day && other.month == month&& other.year == year
    }

    // Must match equals(), which ignores the selection state
    override fun hashCode(): Int {
        return (day * 31 + month) * 31 + year
    }

    fun isSameDay(calendar: Calendar) = calendar[Calendar.DAY_OF_MONTH] == day

    fun isSameMonth(calendar: Calendar) = calendar[Calendar.MONTH] == month

    fun isSameYear(calendar: Calendar) = calendar[Calendar.YEAR] == year

    fun isSameDate(calendar: Calendar) = isSameDay(calendar) && isSameMonth(calendar) && isSameYear(calendar)

    /**
     * Starts from the current instant, so hour, minute and second keep the current time and only
     * the date fields are replaced.
     */
    fun getCalendar() = Calendar.getInstance().apply {
        set(year, month, day)
        firstDayOfWeek = Calendar.MONDAY
    }

    override fun describeContents() = 0

    /**
     * Field order here must match the reads in CREATOR; selected is written as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(day)
        parcel.writeInt(month)
        parcel.writeInt(year)
        parcel.writeInt(if(selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Day> {
            override fun createFromParcel(source: Parcel): Day {
                return Day(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Day?> {
                return arrayOfNulls(size)
            }
        }
    }
}
