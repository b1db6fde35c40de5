/*
 * Pairs a month name with a selected flag and writes both to a Parcel as a string then an int.
 * @JvmField exposes CREATOR as the static field that Parcelable lookup needs.
 */
package com.renritro.ladyfly.data.entity

import android.os.Parcel
import android.os.Parcelable

data class RoutinesMonths(val name: String, val selected: Boolean = true): Parcelable {
    /**
     * This must read in writeToParcel's order. The !! throws on a null name, and any nonzero int
     * means selected.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        0 != source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeInt((if (selected) 1 else 0))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoutinesMonths> = object : Parcelable.Creator<RoutinesMonths> {
            override fun createFromParcel(source: Parcel): RoutinesMonths = RoutinesMonths(source)
            override fun newArray(size: Int): Array<RoutinesMonths?> = arrayOfNulls(size)
        }
    }
}
