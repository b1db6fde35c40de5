/*
 * Stores a list of tasks as Gson JSON text in one column and reads it back.
 */
package com.renritro.ladyfly.db

import androidx.room.TypeConverter
import com.renritro.ladyfly.data.entity.Task
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TasksConverters {
    @TypeConverter
    fun toTask(serial: String): ArrayList<Task> {
        // TypeToken keeps the element type, so Gson builds Task objects.
        val type = object : TypeToken<ArrayList<Task>>() {}.type
        return Gson().fromJson(serial, type)
    }

    @TypeConverter
    fun fromTask(list: ArrayList<Task>): String {
        return Gson().toJson(list)
    }

}
