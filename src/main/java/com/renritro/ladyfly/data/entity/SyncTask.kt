/*
 * Gson payload carrying locally held tasks, with no list of deleted ids.
 */
package com.renritro.ladyfly.data.entity

import com.google.gson.annotations.SerializedName

class SyncTask(
    @SerializedName("local_tasks") val localTasks: List<Task>
)
