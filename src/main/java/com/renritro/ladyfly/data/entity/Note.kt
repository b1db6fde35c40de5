/*
 * Holds one note as a Parcelable value that Gson reads and writes, with mobileId sent under the
 * JSON key mobile_id.
 */
package com.renritro.ladyfly.data.entity

import android.os.Parcelable
import com.renritro.ladyfly.db.notes.NotesEntity
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Note(
        @SerializedName("mobile_id")
        val mobileId: String?,
        val id: Int?,
        var name: String,
        var position: Int = 0

) : Parcelable {

    companion object {
        /**
         * Copies the four NotesEntity fields one to one into a new Note.
         */
        fun map(note: NotesEntity) = Note(
                mobileId = note.mobileId,
                id = note.id,
                name = note.name,
                position = note.position
        )
    }
}
