/*
 * Event is a Room row and a Gson payload for a scheduled, optionally repeating notification, with
 * its own Parcelable encoding so it can pass between Android components. Column and JSON names
 * come from the annotations. deletedAt and completedEvents hold epoch-millisecond occurrence times
 * that are skipped or done. writeToParcel and CREATOR.createFromParcel must walk the fields in
 * exactly the same order, because a parcel carries no field names.
 */
package com.renritro.ladyfly.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.renritro.ladyfly.db.Status
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "events")
data class Event constructor(

    @PrimaryKey
    @ColumnInfo(name = "mobile_id")
    @SerializedName("mobile_id")
    val mobileId: String,

    @SerializedName("id")
    val id: Int? = null,

    @ColumnInfo(name = "taskName")
    @SerializedName("name")
    val name: String,

    @ColumnInfo(name = "startAt")
    @SerializedName("notification_time")
    var notificationTime: Long,

    @SerializedName("repeat")
    val repeat: Int,

    @SerializedName("signal")
    val signal: Int,

    @SerializedName("repeat_type")
    val repeatType: Int = -1, // (-1 -> none, 1 -> day, 2 -> week, 3 -> month)

    @SerializedName("signal_type")
    val signalType: Int = -1,

    @SerializedName("deleted_at")
    var deletedAt: ArrayList<Long> = arrayListOf(),

    @SerializedName("completed_events")
    val completedEvents: ArrayList<Long> = arrayListOf(),

    @SerializedName("group_id")
    val groupId: Int? = null,

    @SerializedName("end_time")
    var endTime: Long? = null,

    @Expose(serialize = false)
    var status: Status

) : Parcelable {

    /**
     * True unless both repeatType and repeat are positive. For example, repeatType 1 with repeat 0
     * still counts as single, so EventUtils never enters its repeat loop for it.
     */
    fun isSingle(): Boolean {
        return !(repeatType > 0 && repeat > 0)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobileId)
        if (null != id) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeLong(notificationTime)
        parcel.writeInt(repeat)
        parcel.writeInt(signal)
        parcel.writeInt(repeatType)
        parcel.writeInt(signalType)
        // Each list is written as a length followed by that many longs, which is the layout
        // Parcel.createLongArray reads back.
        parcel.writeInt(deletedAt.size)
        deletedAt.forEach { parcel.writeLong(it) }
        parcel.writeInt(completedEvents.size)
        completedEvents.forEach { parcel.writeLong(it) }
        if (null != groupId) {
            parcel.writeInt(1)
            parcel.writeInt(groupId)
        } else {
            parcel.writeInt(0)
        }
        if (null != endTime) {
            parcel.writeInt(1)
            parcel.writeLong(endTime!!)
        } else {
            parcel.writeInt(0)
        }
        // Status travels by its enum name and is restored with Status.valueOf, so the writing and
        // reading sides must share the same constant names.
        parcel.writeString(status.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            // nullable values are written as a presence flag followed by the value
            return Event(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.createLongArray().run {
                    // The primitive LongArray is boxed into a new ArrayList so the constructor
                    // gets the mutable list type its fields declare.
                    arrayListOf<Long>().also { it.addAll(this.toTypedArray()) }
                },
                parcel.createLongArray().run {
                    arrayListOf<Long>().also { it.addAll(this.toTypedArray()) }
                },
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                Status.valueOf(parcel.readString())
            )
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }
}

fun Event.toJson(): String = Gson().toJson(this)
