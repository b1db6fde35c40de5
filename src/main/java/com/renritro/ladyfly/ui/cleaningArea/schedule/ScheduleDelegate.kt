/*
 * Converts the zone-change and task-reset schedule between stored preference strings, the
 * UpdateZoneSettingsRequest and the ZoneSettings flag objects. getCurrentSettings reads four
 * preference keys into a request, saveCurrentSettings writes a request back under the same keys,
 * and toZoneSettings turns the request's type strings into boolean flags. Every step compares
 * literal strings, so a value renamed in one place must be renamed in all three.
 */
package com.renritro.ladyfly.ui.cleaningArea.schedule

import com.renritro.ladyfly.data.entity.CurrentZoneSettings
import com.renritro.ladyfly.data.entity.ResetTasksSettings
import com.renritro.ladyfly.data.entity.UpdateZoneSettingsRequest
import com.renritro.ladyfly.data.entity.ZoneSettings
import com.renritro.ladyfly.data.preference.PreferenceManager

object ScheduleDelegate {
    fun getCurrentSettings(prefs: PreferenceManager): UpdateZoneSettingsRequest {
        val zoneSettingsRequest = UpdateZoneSettingsRequest()
        when (prefs.getString("zone_change_type")) {
            "manual_change" -> {
                zoneSettingsRequest.zoneChangeType = "manual_change"
            }

            "weekly_change" -> {
                zoneSettingsRequest.zoneChangeType = "weekly_change"
            }

            "daily_change" -> {
                zoneSettingsRequest.zoneChangeType = "daily_change"
            }

            "" -> {
                zoneSettingsRequest.zoneChangeType = "weekly_change"
            }
        }
        zoneSettingsRequest.zoneChangeSaturday = prefs.getBoolean("zone_change_saturday")
        // This key ends with a space; saveCurrentSettings writes the same spaced key, so the two
        // must change together or the Sunday choice is lost.
        zoneSettingsRequest.zoneChangeSunday = prefs.getBoolean("zone_change_sunday ")
        when (prefs.getString("reset_tasks_type")) {
            "manual_reset" -> {
                zoneSettingsRequest.resetTasksType = "manual_reset"
            }

            "first_day_of_month_reset" -> {
                zoneSettingsRequest.resetTasksType = "first_day_of_month_reset"
            }

            "monday_reset" -> {
                zoneSettingsRequest.resetTasksType = "monday_reset"
            }

            "" -> {
                zoneSettingsRequest.resetTasksType = "first_day_of_month_reset"
            }
        }
        return zoneSettingsRequest
    }

    fun saveCurrentSettings(
        prefs: PreferenceManager,
        zoneSettingsRequest: UpdateZoneSettingsRequest
    ) {
        with(zoneSettingsRequest) {
            prefs.saveString("zone_change_type", zoneChangeType)
            prefs.saveString("reset_tasks_type", resetTasksType)
            prefs.saveBoolean("zone_change_saturday", zoneChangeSaturday)
            prefs.saveBoolean("zone_change_sunday ", zoneChangeSunday)
        }
    }

}

fun UpdateZoneSettingsRequest.toZoneSettings(): ZoneSettings =
    ZoneSettings(
        CurrentZoneSettings(
        ).apply {
            resetAllSettings()
            when (zoneChangeType) {
                "manual_change" -> {
                    isManually = true
                }
                "daily_change" -> {
                    isManually = false
                    everyDay = true
                }
                else -> {
                    isManually = false
                    everyWeek = true
                }
            }
            withSaturday = zoneChangeSaturday
            withSunday = zoneChangeSunday
        }, ResetTasksSettings().apply {
            resetAllSettings()
            when (resetTasksType) {

                "manual_reset" -> {
                    isManually = true
                }

                "monday_reset" -> {
                    isManually = false
                    everyMonday = true
                }

                else -> {
                    isManually = false
                    firstDayOfMonth = true
                }
            }
        }
    )
