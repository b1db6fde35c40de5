/*
 * Image record parsed by Gson from JSON and passed between Android components as a Parcelable.
 */
package com.renritro.ladyfly.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DefaultImage(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("global") val global: Boolean,
    @SerializedName("image") val image: String
) : Parcelable {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and the
     * parcel, and it reads back as false after unparcelling.
     */
    var chooced: Boolean = false

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(type)
        parcel.writeInt(if (global) 1 else 0)
        parcel.writeString(image)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DefaultImage> {
            // Reads in the same order writeToParcel writes: id, type, global as a nonzero int,
            // then image.
            override fun createFromParcel(source: Parcel) = DefaultImage(
                source.readInt(),
                source.readInt(),
                source.readInt() != 0,
                source.readString()
                )

            override fun newArray(size: Int): Array<DefaultImage?> {
                return arrayOfNulls(size)
            }
        }
    }

}
