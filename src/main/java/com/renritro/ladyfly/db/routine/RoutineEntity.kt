/*
 * Room stores each routine as a row in the routines table, and the same class is also Parcelable
 * so a routine can be carried between Android components. The private constructor rebuilds an
 * object by reading fields in exactly the order writeToParcel writes them, so the two must always
 * be changed together. The companion's map builds an entity from a domain Routine and marks it
 * MODIFIED.
 */
package com.renritro.ladyfly.db.routine

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.renritro.ladyfly.data.entity.Routine
import com.renritro.ladyfly.data.entity.RoutinesDays
import com.renritro.ladyfly.data.entity.RoutinesMonths
import com.renritro.ladyfly.db.Status
import java.util.ArrayList
import java.util.UUID

/**
 * The primary key is mobile_id, not id, so a row can be saved while id is still null; position
 * defaults to Int.MAX_VALUE when not given.
 */
@Entity(tableName = "routines")
data class RoutineEntity(

    @PrimaryKey @ColumnInfo(name = "mobile_id")
    val mobileId: String,
    val id: Int?,
    val color: Int,
    @ColumnInfo(name = "completed_tasks_count")
    var completedTasksCount: Int,
    @ColumnInfo(name = "created_at")
    val createdAt: Int?,
    @ColumnInfo(name = "edited_at")
    val editedAt: Int?,
    val icon: Int,
    @ColumnInfo(name = "is_notification")
    val isNotification: Boolean,
    val name: String,
    @ColumnInfo(name = "notification_time")
    val notificationTime: String?,
    var position: Int = Int.MAX_VALUE,
    val sound: String?,
    @ColumnInfo(name = "tasks_count")
    var tasksCount: Int,
    val timer: Int,
    @ColumnInfo(name = "updated_at")
    val updatedAt: Int?,
    var status: Status,
    val days: ArrayList<RoutinesDays>,
    val months: ArrayList<RoutinesMonths>,
    @ColumnInfo(name = "auto_reset")
    val autoReset: Boolean = true
) : Parcelable {

    /**
     * Reading delegates to the private Parcel constructor; newArray returns an array of the
     * requested size filled with nulls.
     */
    class Creator : Parcelable.Creator<RoutineEntity> {
        override fun createFromParcel(parcel: Parcel) = RoutineEntity(parcel)

        override fun newArray(size: Int): Array<RoutineEntity?> = arrayOfNulls(size)
    }

    // Nullable ints are written as a presence flag followed by the value
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        Status.valueOf(parcel.readString()!!),
        ArrayList<RoutinesDays>().apply {
            // A count is read first and then that many elements, matching the size prefix written
            // in writeToParcel; the same pattern is used for months below.
            repeat(parcel.readInt()) { add(RoutinesDays.CREATOR.createFromParcel(parcel)) }
        },
        ArrayList<RoutinesMonths>().apply {
            repeat(parcel.readInt()) { add(RoutinesMonths.CREATOR.createFromParcel(parcel)) }
        },
        parcel.readInt() != 0
    )

    /**
     * Each nullable Int is written as a flag and then the value only when present. For example, id
     * = 5 writes 1 then 5, while id = null writes a single 0, which the constructor reads as
     * absent. Any change in order shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobileId)
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(color)
        parcel.writeInt(completedTasksCount)
        if (createdAt != null) {
            parcel.writeInt(1)
            parcel.writeInt(createdAt)
        } else {
            parcel.writeInt(0)
        }
        if (editedAt != null) {
            parcel.writeInt(1)
            parcel.writeInt(editedAt)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(icon)
        // The constructor treats any nonzero int as true.
        parcel.writeInt(if (isNotification) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(notificationTime)
        parcel.writeInt(position)
        parcel.writeString(sound)
        parcel.writeInt(tasksCount)
        parcel.writeInt(timer)
        if (updatedAt != null) {
            parcel.writeInt(1)
            parcel.writeInt(updatedAt)
        } else {
            parcel.writeInt(0)
        }
        // The enum is stored by name, and Status.valueOf throws IllegalArgumentException if the
        // name read back matches no constant.
        parcel.writeString(status.name)

        // The size prefix tells the reader how many elements follow; an empty list writes only 0.
        parcel.writeInt(days.size)
        days.forEach { it.writeToParcel(parcel, 0) }

        parcel.writeInt(months.size)
        months.forEach { it.writeToParcel(parcel, 0) }

        // A new field has to be written and read at the same position in both methods.
        parcel.writeInt(if (autoReset) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = Creator()

        /**
         * When routine.mobileId is null, a random UUID becomes the key, so mapping the same
         * id-less routine twice gives two different keys.
         */
        fun map(routine: Routine): RoutineEntity =
            RoutineEntity(
                routine.mobileId ?: UUID.randomUUID().toString(),
                routine.id,
                routine.color,
                routine.completedTasksCount,
                routine.createdAt,
                routine.editedAt,
                routine.icon,
                routine.isNotification,
                routine.name,
                routine.notificationTime,
                routine.position,
                routine.sound,
                routine.tasksCount,
                routine.timer,
                routine.updatedAt,
                Status.MODIFIED,
                routine.days,
                routine.months,
                routine.autoReset
            )
    }
}
