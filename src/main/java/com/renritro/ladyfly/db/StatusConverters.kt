/*
 * Maps Status to its name and back; an unknown stored name makes valueOf throw.
 */
package com.renritro.ladyfly.db

import androidx.room.TypeConverter

open class StatusConverters {

    @TypeConverter
    open fun fromStatus(status: Status): String {
        return status.name
    }

    @TypeConverter
    open fun toStatus(status: String): Status {
        return Status.valueOf(status)
    }
}
