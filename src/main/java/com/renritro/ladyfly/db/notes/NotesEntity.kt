/*
 * Room row for the notes table, keyed by the client-made mobileId and also Parcelable. map builds
 * a row from a server Note in status NEW. Creator reads the fields back in the exact order that
 * writeToParcel writes them.
 */
package com.renritro.ladyfly.db.notes

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.renritro.ladyfly.data.entity.Note
import com.renritro.ladyfly.db.Status

import java.util.UUID

@Entity(tableName = "notes")
data class NotesEntity(
        @PrimaryKey
        val mobileId: String,
        val id: Int?,
        var name: String,
        var position: Int = 0,
        var status: Status
) : Parcelable {

    companion object {

        /**
         * Keeps the server's mobileId (a fresh one when it has none), so a synced note stays the
         * same local row.
         */
        fun map(note: Note): NotesEntity = NotesEntity(
                note.mobileId ?: UUID.randomUUID().toString(),
                note.id,
                note.name,
                note.position,
                Status.NEW
        )

        @JvmField
        val CREATOR: Parcelable.Creator<NotesEntity> = Creator()
    }

    class Creator : Parcelable.Creator<NotesEntity> {
        /**
         * Reads mirror writeToParcel's order: mobileId, then the id flag and optional id, then
         * name, position and status name. A flag of 0 gives a null id and consumes no further int.
         */
        override fun createFromParcel(parcel: Parcel): NotesEntity =
                NotesEntity(
                        parcel.readString()!!,
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        parcel.readString()!!,
                        parcel.readInt(),
                        Status.valueOf(parcel.readString()!!)
                )

        override fun newArray(size: Int): Array<NotesEntity?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobileId)
        // presence flag first, followed by the value only when id is set
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeInt(position)
        // Written by enum name, so valueOf in createFromParcel needs the exact constant name.
        parcel.writeString(status.name)
    }

    override fun describeContents() = 0

}
