/*
 * Represents a routine that Gson maps by its serialized names and that Android can pass through a
 * Parcel. Routine.map builds one from a RoutineEntity, and mapToSync turns it into a SyncRoutine.
 * writeToParcel and Creator.createFromParcel must stay in lockstep, because the reader consumes
 * ints, strings and nested items in exactly the order the writer emits them. Lists are written as
 * a size followed by each element. The nullable ints id and updatedAt are written as a 0 or 1
 * flag, followed by the value only when the flag is 1.
 */
package com.renritro.ladyfly.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.renritro.ladyfly.db.routine.RoutineEntity
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

data class Routine(
    @field:[SerializedName("color")] val color: Int,
    @field:[SerializedName("completed_tasks_count")] val completedTasksCount: Int,
    @field:[SerializedName("created_at")] val createdAt: Int,
    @field:[SerializedName("days")] val days: ArrayList<RoutinesDays>,
    @field:[SerializedName("edited_at")] val editedAt: Int,
    @field:[SerializedName("icon")] val icon: Int,
    @field:[SerializedName("id")] val id: Int?,
    @field:[SerializedName("is_notification")] val isNotification: Boolean,
    @field:[SerializedName("mobile_id")] val mobileId: String?,
    @field:[SerializedName("months")] val months: ArrayList<RoutinesMonths>,
    @field:[SerializedName("name")] val name: String,
    @field:[SerializedName("notification_time")] val notificationTime: String?,
    @field:[SerializedName("position")] val position: Int = -1,
    @field:[SerializedName("sound")] val sound: String?,
    @field:[SerializedName("tasks")] val tasks: ArrayList<Task>,
    @field:[SerializedName("tasks_count")] val tasksCount: Int,
    @field:[SerializedName("timer")] val timer: Int,
    @field:[SerializedName("updated_at")] val updatedAt: Int?,
    @field:[SerializedName("auto_reset")] val autoReset: Boolean = true
) : Parcelable {
    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for the creator.
         */
        @JvmField val CREATOR: Parcelable.Creator<Routine> = Creator()

        /**
         * Copies the entity field by field. createdAt and editedAt are forced non-null with !!, so
         * a null in either throws NullPointerException. tasks starts empty while tasksCount keeps
         * the entity's value.
         */
        fun map(routine: RoutineEntity) = routine.run {
            Routine(
                color            = this.color,
                completedTasksCount = this.completedTasksCount,
                createdAt        = this.createdAt!!,
                days             = this.days,
                editedAt         = this.editedAt!!,
                icon             = this.icon,
                id               = this.id,
                isNotification   = this.isNotification,
                mobileId         = this.mobileId,
                months           = this.months,
                name             = this.name,
                notificationTime = this.notificationTime,
                position         = this.position,
                sound            = this.sound,
                tasks            = arrayListOf(),
                tasksCount       = this.tasksCount,
                timer            = this.timer,
                updatedAt        = this.updatedAt,
                autoReset        = this.autoReset
            )
        }
    }

    class Creator : Parcelable.Creator<Routine> {
        override fun createFromParcel(source: Parcel): Routine {
            val color = source.readInt()
            val completedTasksCount = source.readInt()
            val createdAt = source.readInt()
            // Each list arrives as its size and then its items; the loop counts down to zero, so a
            // count of 0 yields an empty list.
            var daysCount = source.readInt()
            val days = ArrayList<RoutinesDays>(daysCount)
            while (daysCount != 0) {
                days.add(RoutinesDays.CREATOR.createFromParcel(source))
                daysCount--
            }
            val editedAt = source.readInt()
            val icon = source.readInt()
            // The flag is read first, and only when it is nonzero is a second int read as the
            // value; this matches the 1-then-value or lone 0 written for id.
            val id = if (source.readInt() != 0) source.readInt() else null
            val isNotification = source.readInt() != 0
            val mobileId = source.readString()
            var monthsCount = source.readInt()
            val months = ArrayList<RoutinesMonths>(monthsCount)
            while (monthsCount != 0) {
                months.add(RoutinesMonths.CREATOR.createFromParcel(source))
                monthsCount--
            }
            // writeToParcel always writes name as a non-null string, and !! turns a missing string
            // into a NullPointerException.
            val name = source.readString()!!
            val notificationTime = source.readString()
            val position = source.readInt()
            val sound = source.readString()
            // This is the number of Task items in the parcel, separate from the stored tasksCount
            // field that is read afterwards.
            var tasksCountInParcel = source.readInt()
            val tasks = ArrayList<Task>(tasksCountInParcel)
            while (tasksCountInParcel != 0) {
                tasks.add(Task.CREATOR.createFromParcel(source))
                tasksCountInParcel--
            }
            val tasksCount = source.readInt()
            val timer = source.readInt()
            val updatedAt = if (source.readInt() != 0) source.readInt() else null
            // Booleans travel as ints, and any nonzero value is read as true.
            val autoReset = source.readInt() != 0
            return Routine(color, completedTasksCount, createdAt, days, editedAt, icon, id, isNotification, mobileId,
                months, name, notificationTime, position, sound, tasks, tasksCount, timer, updatedAt, autoReset)
        }

        override fun newArray(size: Int): Array<Routine?> = arrayOfNulls(size)
    }

    /**
     * format.parse throws ParseException when notificationTime is not in HH:mm form.
     */
    @Throws(ParseException::class)
    fun mapToSync(): SyncRoutine {
        // "HH:mm" read as GMT and sent as seconds; 0 when no time is set
        val format = SimpleDateFormat("HH:mm")
        format.timeZone = TimeZone.getTimeZone("GMT")
        // Parsing only a time yields a date on the epoch day, so the milliseconds are the offset
        // within the day; for example, 07:30 gives 27000000 ms, which becomes 27000 seconds.
        val notificationTimeSeconds =
            if (notificationTime.isNullOrEmpty()) 0 else (format.parse(notificationTime).time / 1000).toInt()
        return SyncRoutine(
            color               = this.color,
            completedTasksCount = this.completedTasksCount,
            createdAt           = this.createdAt,
            days                = this.days,
            editedAt            = this.editedAt,
            icon                = this.icon,
            id                  = this.id,
            isNotification      = this.isNotification,
            mobileId            = this.mobileId,
            months              = this.months,
            name                = this.name,
            notificationTime    = notificationTimeSeconds,
            position            = this.position,
            sound               = this.sound,
            tasks               = this.tasks,
            tasksCount          = this.tasksCount,
            timer               = this.timer,
            updatedAt           = this.updatedAt,
            autoReset           = this.autoReset
        )
    }

    override fun describeContents() = 0

    /**
     * Writes fields in declaration order. Any field added, removed or reordered here needs the
     * same change in createFromParcel, or every later read picks up the wrong value. Nested items
     * are written with flags 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(color)
        writeInt(completedTasksCount)
        writeInt(createdAt)
        writeInt(days.size)
        days.forEach { it.writeToParcel(parcel, 0) }
        writeInt(editedAt)
        writeInt(icon)
        // id is nullable, so a 1 marks a following value and a lone 0 marks null; updatedAt uses
        // the same scheme below.
        if (id != null) {
            writeInt(1)
            writeInt(id)
        } else {
            writeInt(0)
        }
        writeInt((if (isNotification) 1 else 0))
        writeString(mobileId)
        writeInt(months.size)
        months.forEach { it.writeToParcel(parcel, 0) }
        writeString(name)
        writeString(notificationTime)
        writeInt(position)
        writeString(sound)
        writeInt(tasks.size)
        tasks.forEach { it.writeToParcel(parcel, 0) }
        writeInt(tasksCount)
        writeInt(timer)
        if (updatedAt != null) {
            writeInt(1)
            writeInt(updatedAt)
        } else {
            writeInt(0)
        }
        writeInt((if (autoReset) 1 else 0))
    }

}
