/*
 * Stores a zone as a Room row in the "zones" table keyed by mobileId, maps its fields to JSON keys
 * through Gson names, and passes it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, or every later read is
 * shifted. Each nullable Int is sent as a 0/1 presence flag, followed by the value only when
 * present.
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

/**
 * position defaults to Int.MAX_VALUE, the largest Int, when a zone is built without one.
 */
@Entity(tableName = "zones")
data class Zone(
    @PrimaryKey @ColumnInfo(name = "mobile_id")
    val mobileId: String,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    var name: String,
    @SerializedName("icon")
    var icon: Int,
    @SerializedName("color")
    var color: Int,
    @SerializedName("timer")
    var timer: Int,
    @SerializedName("completed_tasks_count")
    val completedTasksCount: Int = 0,
    @SerializedName("position")
    var position: Int = Int.MAX_VALUE,
    @SerializedName("tasks_count")
    val tasksCount: Int = 0,
    @SerializedName("image")
    var image: String? = "",
    @ColumnInfo(name = "image_id")
    @SerializedName("gallery_id")
    var galleryId: Int? = null,
    @ColumnInfo(name = "is_current")
    @SerializedName("is_current")
    var isCurrent: Boolean = false,
    @Expose(serialize = false)
    var status: Status = Status.NEW
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Zone> = object : Parcelable.Creator<Zone> {
            override fun createFromParcel(source: Parcel): Zone = Zone(
                source.readString(),
                when (source.readInt()) {
                    // A flag of 0 means id was null and no value follows; any other flag means the
                    // next int is the id.
                    0 -> null
                    else -> source.readInt()
                },
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString(),
                when (source.readInt()) {
                    0 -> null
                    else -> source.readInt()
                },
                source.readInt() != 0,
                Status.valueOf(source.readString())
            )

            override fun newArray(size: Int): Array<Zone?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mobileId)
        id.let {
            dest.writeInt(if (it != null) 1 else 0)
            it?.let { dest.writeInt(it) }
        }
        dest.writeString(name)
        dest.writeInt(icon)
        dest.writeInt(color)
        dest.writeInt(timer)
        dest.writeInt(completedTasksCount)
        dest.writeInt(position)
        dest.writeInt(tasksCount)
        dest.writeString(image)
        galleryId.let {
            dest.writeInt(if (it != null) 1 else 0)
            it?.let { dest.writeInt(it) }
        }
        // isCurrent is written as 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(if (isCurrent) 1 else 0)
        dest.writeString(status.name)
    }
}
