package com.renritro.ladyfly.data.entity

import com.google.gson.annotations.SerializedName

/**
 * The property names say routines, but the JSON keys and element type are notes.
 */
class SyncNote(
    @SerializedName("deleted_notes") val deletedRoutines: List<Int>,
    @SerializedName("local_notes") val localRoutines: List<Note>
)
