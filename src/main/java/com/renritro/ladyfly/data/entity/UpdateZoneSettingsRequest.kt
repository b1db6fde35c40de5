/*
 * Settings payload that Gson writes under snake_case keys: zone change type, task reset type and
 * Saturday and Sunday flags, defaulting to empty strings and false.
 */
package com.renritro.ladyfly.data.entity

import com.google.gson.annotations.SerializedName

data class UpdateZoneSettingsRequest(
        @SerializedName("zone_change_type")
        var zoneChangeType: String = "",
        @SerializedName("reset_tasks_type")
        var resetTasksType: String = "",
        @SerializedName("zone_change_saturday")
        var zoneChangeSaturday: Boolean = false,
        @SerializedName("zone_change_sunday")
        var zoneChangeSunday: Boolean = false
)
