package com.renritro.ladyfly.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson payload pairing server ids of deleted notes with locally held notes.
 */
class SyncNote(
    @SerializedName("deleted_notes") val deletedNotes: List<Int>,
    @SerializedName("local_notes") val localNotes: List<Note>
)
