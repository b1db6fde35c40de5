/*
 * Room type converters store RoutinesDays and RoutinesMonths lists as Gson JSON strings and
 * rebuild them from that JSON. Each from and to pair must use matching types to round-trip.
 */
package com.renritro.ladyfly.db.routine

import com.renritro.ladyfly.data.entity.RoutinesDays
import com.renritro.ladyfly.data.entity.RoutinesMonths
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RoutinesDaysConverters {

    @TypeConverter
    fun toDays(serial: String): java.util.ArrayList<RoutinesDays>? {
        // The TypeToken keeps the generic element type, so Gson builds RoutinesDays objects
        // instead of generic maps.
        val type = object : TypeToken<java.util.ArrayList<RoutinesDays>>() {}.type
        return Gson().fromJson(serial, type)
    }

    @TypeConverter
    fun fromDays(list: java.util.ArrayList<RoutinesDays>): String = Gson().toJson(list)


    @TypeConverter
    fun toMonths(serial: String): java.util.ArrayList<RoutinesMonths> {
        val type = object : TypeToken<java.util.ArrayList<RoutinesMonths>>() {}.type
        return Gson().fromJson(serial, type)
    }

    @TypeConverter
    fun fromMonths(list: java.util.ArrayList<RoutinesMonths>): String = Gson().toJson(list)
}
