/*
 * Gson form of a routine for sync, with its days, months and tasks nested as mutable ArrayLists.
 * The id, mobileId, notificationTime, sound and updatedAt values are nullable, so they may be
 * absent. The time stamps are plain Int fields.
 */
package com.renritro.ladyfly.data.entity

import com.google.gson.annotations.SerializedName

/**
 * When Kotlin callers omit these arguments, position defaults to -1 and autoReset defaults to
 * true. Every other field has to be supplied.
 */
data class SyncRoutine(
    @SerializedName("color") val color: Int,
    @SerializedName("completed_tasks_count") val completedTasksCount: Int,
    @SerializedName("created_at") val createdAt: Int,
    @SerializedName("days") val days: ArrayList<RoutinesDays>,
    @SerializedName("edited_at") val editedAt: Int,
    @SerializedName("icon") val icon: Int,
    @SerializedName("id") val id: Int?,
    @SerializedName("is_notification") val isNotification: Boolean,
    @SerializedName("mobile_id") val mobileId: String?,
    @SerializedName("months") val months: ArrayList<RoutinesMonths>,
    @SerializedName("name") val name: String,
    @SerializedName("notification_time") val notificationTime: Int?,
    @SerializedName("position") val position: Int = -1,
    @SerializedName("sound") val sound: String?,
    @SerializedName("tasks") val tasks: ArrayList<Task>,
    @SerializedName("tasks_count") val tasksCount: Int,
    @SerializedName("timer") val timer: Int,
    @SerializedName("updated_at") val updatedAt: Int?,
    @SerializedName("auto_reset") val autoReset: Boolean = true
)
