@file:JvmName("ScheduleDelegateKt")

package com.renritro.ladyfly.ui.cleaningArea.schedule

import com.renritro.ladyfly.data.entity.CurrentZoneSettings
import com.renritro.ladyfly.data.entity.ResetTasksSettings
import com.renritro.ladyfly.data.entity.UpdateZoneSettingsRequest
import com.renritro.ladyfly.data.entity.ZoneSettings

fun UpdateZoneSettingsRequest.toZoneSettings(): ZoneSettings =
    ZoneSettings(
        CurrentZoneSettings(
        ).apply {
            // The flags are reset first, so only the one set below stays true.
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
