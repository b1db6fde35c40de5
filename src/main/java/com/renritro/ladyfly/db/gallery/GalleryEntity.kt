/*
 * Room row for the gallery table; SQLite assigns the id on insert when it is left null.
 */
package com.renritro.ladyfly.db.gallery

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "gallery")
data class GalleryEntity(
        val mobileId: String,
        @PrimaryKey(autoGenerate = true)
        val id: Int? = null,
        val url: String,
        val path: String,
        val global: Boolean,
        val type: Int
)
