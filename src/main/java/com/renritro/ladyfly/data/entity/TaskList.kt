/*
 * Room row for the list table, keyed by mobile_id, with Gson names for the server fields,
 * including the read-only task counts. Parcel support is written by hand. writeToParcel emits the
 * fields in constructor order, and CREATOR.createFromParcel rebuilds the object by reading them
 * back in that same order, so both must change together.
 */
package com.renritro.ladyfly.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.renritro.ladyfly.db.Status
import com.google.gson.annotations.SerializedName

@Entity(tableName = "list")
data class TaskList(
    @PrimaryKey @ColumnInfo(name = "mobile_id")
    val mobileId: String,
    @SerializedName("name") var name: String,
    @SerializedName("icon") var icon: Int?,
    @SerializedName("color") var color: Int?,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("position") var position: Int? = null,
    @SerializedName("tasks_count") val tasksCount: Int? = null,
    @SerializedName("completed_tasks_count") val completedTasksCount: Int? = null,
    var status: Status =
        Status.NEW
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Int is written as a presence flag, 1 or 0, followed by the value only when the
     * flag is 1. With icon = null and color = 5, the parcel holds 0, 1, 5, and reading it back
     * gives icon null and color 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(mobileId)
            writeString(name)
            if (icon != null) {
                parcel.writeInt(1)
                parcel.writeInt(icon!!)
            } else {
                parcel.writeInt(0)
            }
            if (color != null) {
                parcel.writeInt(1)
                parcel.writeInt(color!!)
            } else {
                parcel.writeInt(0)
            }
            // id, tasksCount and completedTasksCount are vals, so the null check smart-casts them
            // and no !! is needed, unlike the var fields icon, color and position.
            if (id != null) {
                parcel.writeInt(1)
                parcel.writeInt(id)
            } else {
                parcel.writeInt(0)
            }
            if (position != null) {
                parcel.writeInt(1)
                parcel.writeInt(position!!)
            } else {
                parcel.writeInt(0)
            }
            if (tasksCount != null) {
                parcel.writeInt(1)
                parcel.writeInt(tasksCount)
            } else {
                parcel.writeInt(0)
            }
            if (completedTasksCount != null) {
                parcel.writeInt(1)
                parcel.writeInt(completedTasksCount)
            } else {
                parcel.writeInt(0)
            }
            // Status goes last, written by name, which matches its place as the final constructor
            // argument.
            writeString(status.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<TaskList> {
        /**
         * Arguments evaluate left to right, so the reads for all nine fields follow the write
         * order, and mobileId and name must be non-null.
         */
        override fun createFromParcel(parcel: Parcel) =
            TaskList(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                Status.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<TaskList?> {
            return arrayOfNulls(size)
        }
    }
}
