/*
 * EventSettings pairs an int value with an int type and can be parcelled. writeToParcel writes
 * value then type, and createFromParcel reads them back in that same order, which the two methods
 * must keep matching.
 */
package com.renritro.ladyfly.data.entity

import android.os.Parcel
import android.os.Parcelable

data class EventSettings(val value: Int,  val type: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventSettings> {
        override fun createFromParcel(parcel: Parcel): EventSettings {
            return EventSettings(
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<EventSettings?> {
            return arrayOfNulls(size)
        }
    }
}
