/*
 * Pairs the schedule screen's presenter and view. The view forwards option codes to the presenter,
 * which returns both settings objects through setSettings.
 */
package com.renritro.ladyfly.ui.cleaningArea.schedule

import com.renritro.ladyfly.data.entity.CurrentZoneSettings
import com.renritro.ladyfly.data.entity.ResetTasksSettings
import com.renritro.ladyfly.ui.base.BaseContract

interface SetScheduleContract {

    interface Presenter : BaseContract.Presenter<View> {
        fun getSettings()
        fun updateResetSettings(setting: Int)
        /**
         * setting must be a Settings code. The activity passes isTrue explicitly only for the
         * weekend codes.
         */
        fun updateCurrentSettings(@Settings setting: Int, isTrue: Boolean = true)
        fun saveCurrentSettings()
        fun getCurrentSettings()
        fun updateSettingsForZone()
    }

    interface View : BaseContract.View {
        fun goBack()
        fun setSettings(currentZoneSettings: CurrentZoneSettings, resetTasksSettings: ResetTasksSettings)
    }

}
