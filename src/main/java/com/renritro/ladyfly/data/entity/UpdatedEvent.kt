/*
 * Carries an event's name, repeat and signal settings, times, group and id, mapped to JSON keys by
 * Gson and passed between Android components as a Parcelable. writeToParcel and the secondary
 * constructor must handle the fields in the same order with the same presence flags.
 * notificationTime is declared outside the primary constructor, so the parcel, copy() and equals()
 * all leave it out.
 */
package com.renritro.ladyfly.data.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName

data class UpdatedEvent(
    @SerializedName("name")
        val name: String?,
    @SerializedName("repeat")
        val repeat: Int?,
    @SerializedName("signal")
        val signal: Int?,
    @SerializedName("repeat_type")
        val repeatType: Int?,
    @SerializedName("signal_type")
        val signalType: Int?,
    @SerializedName("update_notification_time")
        val updateNotificationTime: Long? = null,
    @SerializedName("group_id")
        val groupId: Int? = null,
    @SerializedName("id")
        val id: Int? = null
) : Parcelable {

    // Stored in seconds; the setter takes milliseconds.
    @SerializedName("notification_time")
    var notificationTime: Long? = 0L
        set(value) {
            // Integer division truncates, so 90500 ms is stored as 90 s, and null stays null. Gson
            // sets the backing field by reflection, so values parsed from JSON skip this division.
            field = if (value != null) value / (DateUtils.SECOND_IN_MILLIS) else value
        }

    // Each nullable value is preceded by a presence flag (1 = present, 0 = null).
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null
    , if (parcel.readInt() != 0) parcel.readInt() else null, if (parcel.readInt() != 0) parcel.readInt() else null) {
    }

    /**
     * Writes name first, then for each nullable field either 1 and the value or just 0; the parcel
     * constructor reads in this exact order, so adding or reordering a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        if (repeat != null) {
            parcel.writeInt(1)
            parcel.writeInt(repeat)
        } else {
            parcel.writeInt(0)
        }
        if (signal != null) {
            parcel.writeInt(1)
            parcel.writeInt(signal)
        } else {
            parcel.writeInt(0)
        }
        if (repeatType != null) {
            parcel.writeInt(1)
            parcel.writeInt(repeatType)
        } else {
            parcel.writeInt(0)
        }
        if (signalType != null) {
            parcel.writeInt(1)
            parcel.writeInt(signalType)
        } else {
            parcel.writeInt(0)
        }
        if (updateNotificationTime != null) {
            parcel.writeInt(1)
            // updateNotificationTime is the only value written as a long, matching readLong in the
            // constructor.
            parcel.writeLong(updateNotificationTime)
        } else {
            parcel.writeInt(0)
        }
        if (groupId != null) {
            parcel.writeInt(1)
            parcel.writeInt(groupId)
        } else {
            parcel.writeInt(0)
        }
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * 0 means the content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the static CREATOR field by that name to rebuild instances; newArray returns
     * an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<UpdatedEvent> {
        override fun createFromParcel(parcel: Parcel): UpdatedEvent {
            return UpdatedEvent(parcel)
        }

        override fun newArray(size: Int): Array<UpdatedEvent?> {
            return arrayOfNulls(size)
        }
    }

}
