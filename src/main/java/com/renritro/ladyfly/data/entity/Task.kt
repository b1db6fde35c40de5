/*
 * Room row for the tasks table, keyed by mobile_id, whose fields are also mapped to JSON names
 * through Gson annotations. Parcelable support is written by hand. writeToParcel lays the fields
 * down in a fixed order, and CREATOR.createFromParcel reads them back in that same order, so any
 * field that is added, removed or moved must change in both places together.
 */
package com.renritro.ladyfly.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.renritro.ladyfly.db.Status
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "tasks")
data class Task(
    @PrimaryKey @ColumnInfo(name = "mobile_id")
    @Expose var mobileId: String,
    var id: Int?,
    var title: String,
    @ColumnInfo(name = "is_done")
    @SerializedName("is_done") var done: Boolean,
    @ColumnInfo(name = "parent_id")
    @Expose var parentID: String? = null,
    @Expose var status: Status = Status.NEW,
    var position: Int = -1,
    @SerializedName("_destroy") var destroy: Boolean = false,
    @SerializedName("routine_id") var routineID: Int? = null,
    @SerializedName("list_id") var listID: Int? = null,
    @SerializedName("zone_id") var zoneID: Int? = null
) : Parcelable {

    /**
     * Each nullable Int is written as a presence flag, 1 or 0, followed by the value only when it
     * is present. For example, id = 7 writes 1 then 7, while a null id writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobileId)
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        // Booleans are stored as 1 or 0 and read back as != 0.
        parcel.writeInt(if (done) 1 else 0)
        parcel.writeString(parentID)
        // Status is stored by its name and rebuilt with valueOf, so the written name must match
        // one of its constants.
        parcel.writeString(status.name)
        parcel.writeInt(position)
        parcel.writeInt(if (destroy) 1 else 0)
        if (routineID != null) {
            parcel.writeInt(1)
            parcel.writeInt(routineID!!)
        } else {
            parcel.writeInt(0)
        }
        if (listID != null) {
            parcel.writeInt(1)
            parcel.writeInt(listID!!)
        } else {
            parcel.writeInt(0)
        }
        if (zoneID != null) {
            parcel.writeInt(1)
            parcel.writeInt(zoneID!!)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents() = 0


    companion object CREATOR : Parcelable.Creator<Task> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each read lines up with the
         * write of the same field. A presence flag of 0 skips the value read and yields null.
         */
        override fun createFromParcel(parcel: Parcel) =
            Task(
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                Status.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )

        override fun newArray(size: Int): Array<Task?> = arrayOfNulls(size)
    }
}
