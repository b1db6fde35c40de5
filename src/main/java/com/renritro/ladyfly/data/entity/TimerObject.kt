/*
 * Bundles a timer's id, title, finish and remaining times with a task status; serialize() turns
 * any object into Gson JSON.
 */
package com.renritro.ladyfly.data.entity

import com.renritro.ladyfly.ui.tasks.TasksPresenter
import com.google.gson.Gson
import java.io.Serializable

data class TimerObject(
        var id: String,
        var title: String,
        var finishTime: Long,
        var leftTime: Long,
        val state: TasksPresenter.Status
) : Serializable

fun Any.serialize(): String = Gson().toJson(this)
