/*
 * Schedule flags for a zone, mapped by Gson to snake_case JSON keys; a new instance defaults to
 * weekly with both weekend days included.
 */
package com.renritro.ladyfly.data.entity

import com.google.gson.annotations.SerializedName

data class CurrentZoneSettings(
    @SerializedName("every_day") var everyDay: Boolean = false,
    @SerializedName("every_week") var everyWeek: Boolean = true,
    @SerializedName("is_manually") var isManually: Boolean = false,
    @SerializedName("with_saturday") var withSaturday: Boolean = true,
    @SerializedName("with_sunday") var withSunday: Boolean = true
) {
    /**
     * Clears the three frequency flags, everyWeek included; withSaturday and withSunday keep their
     * values.
     */
    fun resetAllSettings() {
        everyDay = false
        everyWeek = false
        isManually = false
    }
}
