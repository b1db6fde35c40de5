/*
 * Request body giving a task type and a parent id under snake_case JSON keys.
 */
package com.renritro.ladyfly.data.network.request

import com.google.gson.annotations.SerializedName

data class TaskRequest(
    @SerializedName("task_type")
    val taskType: String,
    @SerializedName("parent_id")
    val parentId: Int
)
