/*
 * Body for creating a task, with a required title and optional routine, zone and list ids written
 * under snake_case keys.
 */
package com.renritro.ladyfly.data.network.request

import com.renritro.ladyfly.data.entity.Task
import com.google.gson.annotations.SerializedName

data class CreateTaskRequest(
        @SerializedName("routine_id") val routineId: Int? = null,
        @SerializedName("zone_id") val zoneId: Int? = null,
        @SerializedName("list_id") val listId: Int? = null,
        val title: String
) {
    companion object {

        /**
         * Copies only the task's three ids and its title, keeping any null ids as they are.
         */
        fun mapFromTask(task: Task): CreateTaskRequest {
            return CreateTaskRequest(task.routineID, task.zoneID, task.listID, task.title)
        }
    }
}
