/*
 * Pairs a day name with a selected flag and writes both to a Parcel as a string followed by an
 * int.
 */
package com.renritro.ladyfly.data.entity

import android.os.Parcel
import android.os.Parcelable

data class RoutinesDays(val name: String, val selected: Boolean = true): Parcelable {

    /**
     * This must read in the same order that writeToParcel writes. The !! throws if the name was
     * written as null, and any nonzero int reads back as selected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoutinesDays> {

        override fun createFromParcel(parcel: Parcel): RoutinesDays {
            return RoutinesDays(parcel)
        }

        override fun newArray(size: Int): Array<RoutinesDays?> {
            return arrayOfNulls(size)
        }
    }
}
