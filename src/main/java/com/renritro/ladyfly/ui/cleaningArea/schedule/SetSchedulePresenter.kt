package com.renritro.ladyfly.ui.cleaningArea.schedule

import com.renritro.ladyfly.data.entity.UpdateZoneSettingsRequest
import com.renritro.ladyfly.data.model.settings.SettingsModel
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.ui.base.BasePresenter

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

/**
 * Holds the zone schedule being edited as a settings request: the stored preferences (the ones
 * AreaPresenter reads when it switches zones and resets tasks) are its start, every choice on the
 * screen changes it, and it is saved back and sent to the server when the screen stops.
 */
class SetSchedulePresenter @Inject constructor(
    private val model: SettingsModel,
    private val prefs: PreferenceManager
) : BasePresenter<SetScheduleContract.View>(), SetScheduleContract.Presenter {

    /**
     * Empty until getCurrentSettings loads the stored schedule; that load replaces this object, so
     * choices made before it are lost.
     */
    private var request = UpdateZoneSettingsRequest()

    /**
     * Takes the schedule from the server (the stored one when it can't be reached), saves it and
     * shows it.
     */
    override fun getSettings() {
        // The fetched settings are stored first and then read back, so the request and the view
        // always come from the stored form.
        model.getSettings()
            .onErrorResumeNext { Single.just(ScheduleDelegate.getCurrentSettings(prefs)) }
            .subscribe { settings, _ ->
                settings?.let {
                    ScheduleDelegate.saveCurrentSettings(prefs, it)
                    getCurrentSettings()
                }
            }
            .addTo(destroyDisposable)
    }

    override fun getCurrentSettings() {
        request = ScheduleDelegate.getCurrentSettings(prefs)
        val settings = request.toZoneSettings()
        view?.setSettings(settings.currentZoneSettings, settings.resetTasksSettings)
    }

    override fun updateResetSettings(setting: Int) {
        when (setting) {
            // Any other value leaves the reset type as it was.
            RESET_MANUALLY -> request.resetTasksType = "manual_reset"
            RESET_WEEKLY -> request.resetTasksType = "monday_reset"
            RESET_MONTHLY -> request.resetTasksType = "first_day_of_month_reset"
        }
    }

    override fun updateCurrentSettings(@Settings setting: Int, isTrue: Boolean) {
        when (setting) {
            CHANGE_MANUALLY -> request.zoneChangeType = "manual_change"
            CHANGE_WEEKLY -> request.zoneChangeType = "weekly_change"
            CHANGE_DAILY -> request.zoneChangeType = "daily_change"
            // Saturday and Sunday are flags of their own, kept alongside the change type; isTrue
            // is read only for these two.
            CHANGE_ON_SATURDAY -> request.zoneChangeSaturday = isTrue
            CHANGE_ON_SUNDAY -> request.zoneChangeSunday = isTrue
        }
    }

    override fun saveCurrentSettings() {
        ScheduleDelegate.saveCurrentSettings(prefs, request)
    }

    /**
     * Saves the schedule and sends it (POST settings); a failed request leaves the saved one to
     * be used on this device.
     */
    override fun updateSettingsForZone() {
        saveCurrentSettings()
        // Not added to destroyDisposable, so the request keeps running after the screen is gone.
        model.updateSettingsForZone(request)
            .subscribe({}, { it.printStackTrace() })
    }
}
