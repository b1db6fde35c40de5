/*
 * Groups the current-zone settings and the task-reset settings read from JSON, each defaulting to
 * a newly built instance when not passed to the constructor.
 */
package com.renritro.ladyfly.data.entity

import com.google.gson.annotations.SerializedName

data class ZoneSettings(
    @SerializedName("current_zone_settings")
    val currentZoneSettings: CurrentZoneSettings = CurrentZoneSettings(),
    @SerializedName("zeroing_tasks_settings")
    val resetTasksSettings: ResetTasksSettings = ResetTasksSettings()

)
