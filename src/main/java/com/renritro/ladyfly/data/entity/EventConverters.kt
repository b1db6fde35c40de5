/*
 * Room type converters that store an ArrayList<Long> column as a JSON array string and read it
 * back with Gson.
 */
package com.renritro.ladyfly.data.entity

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class EventConverters {

    @TypeConverter
    fun toEvent(serial: String): ArrayList<Long> {
        val type = object : TypeToken<ArrayList<Long>>() {}.type
        return Gson().fromJson(serial, type)
    }

    @TypeConverter
    fun fromEvent(list: ArrayList<Long>): String {
        return Gson().toJson(list)
    }
}
