/*
 * Shows a screen where the user picks how zones change (manually, weekly, or daily with optional
 * Saturday and Sunday) and how tasks reset (manually, every Monday or on the first of the month).
 * Each tap marks one option with its check image and sends an Int code from Settings to the
 * injected presenter. The presenter hands stored state back through setSettings, and onStop calls
 * updateSettingsForZone.
 */
package com.renritro.ladyfly.ui.cleaningArea.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.CurrentZoneSettings
import com.renritro.ladyfly.data.entity.ResetTasksSettings
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.utils.extensions.hide
import com.renritro.ladyfly.utils.extensions.isVisible
import com.renritro.ladyfly.utils.extensions.show

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_set_schedule.*

class SetScheduleActivity : BaseInjectActivity(), SetScheduleContract.View {

    @Inject
    lateinit var presenter: SetSchedulePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, since attachToView and getCurrentSettings both read the
        // lateinit presenter.
        presentationComponent.inject(this)

        presenter.attachToView(this)
        setContentView(R.layout.activity_set_schedule)
        // This runs after setContentView because setSettings, called back on this view, touches
        // the layout's check images and switches.
        presenter.getCurrentSettings()

        initListeners()
    }

    override fun onStop() {
        // This runs on every stop, so leaving by btnBack, by finish or by switching apps all reach
        // updateSettingsForZone.
        presenter.updateSettingsForZone()
        super.onStop()
    }

    private fun initListeners() {
        btnBack.setOnClickListener { goBack() }

        // Each zone button marks its own check first and then sends its code, relying on the
        // default isTrue of true.
        btnManually.setOnClickListener {
            checkZoneChange(btnManuallyCheck)
            presenter.updateCurrentSettings(CHANGE_MANUALLY)
        }

        btnEveryWeekOfMonth.setOnClickListener {
            checkZoneChange(btnEveryWeekOfMonthCheck)
            presenter.updateCurrentSettings(CHANGE_WEEKLY)
        }

        btnEveryDayOfWeek.setOnClickListener {
            checkZoneChange(btnEveryDayOfWeekCheck, true)
            presenter.updateCurrentSettings(CHANGE_DAILY)
            // Choosing daily turns both weekend days on, on the switches as in the presenter.
            switchIncludeSaturday.isChecked = true
            switchIncludeSunday.isChecked = true
            presenter.updateCurrentSettings(CHANGE_ON_SATURDAY, true)
            presenter.updateCurrentSettings(CHANGE_ON_SUNDAY, true)
        }

        btnManuallyResetTasksInZones.setOnClickListener {
            checkResetChange(btnManuallyResetTasksInZonesCheck)
            presenter.updateResetSettings(RESET_MANUALLY)
        }

        btnEveryMonday.setOnClickListener {
            checkResetChange(btnEveryMondayCheck)
            presenter.updateResetSettings(RESET_WEEKLY)
        }

        btnEvery1stDayOfMonth.setOnClickListener {
            checkResetChange(btnEvery1stDayOfMonthCheck)
            presenter.updateResetSettings(RESET_MONTHLY)
            // Choosing the monthly reset also resends the current state of both weekend switches.
            presenter.updateCurrentSettings(CHANGE_ON_SATURDAY, switchIncludeSaturday.isChecked)
            presenter.updateCurrentSettings(CHANGE_ON_SUNDAY, switchIncludeSunday.isChecked)
        }

        switchIncludeSaturday.setOnCheckedChangeListener { _, isChecked ->
            presenter.updateCurrentSettings(CHANGE_ON_SATURDAY, isChecked)
        }
        switchIncludeSunday.setOnCheckedChangeListener { _, isChecked ->
            presenter.updateCurrentSettings(CHANGE_ON_SUNDAY, isChecked)
        }
    }

    // This keeps exactly one reset check visible. If current already shows, nothing changes;
    // otherwise all three are hidden and current is shown.
    private fun checkResetChange(current: ImageView) {
        if (!current.isVisible) {
            btnManuallyResetTasksInZonesCheck.hide()
            btnEveryMondayCheck.hide()
            btnEvery1stDayOfMonthCheck.hide()
            current.show()
        }
    }

    // The zone checks follow the same one-of-three rule. The switches group follows showSwitches
    // only when the choice changes, so tapping daily while daily is already checked leaves the
    // switches as they are.
    private fun checkZoneChange(current: ImageView, showSwitches: Boolean = false) {
        if (!current.isVisible) {
            btnManuallyCheck.hide()
            btnEveryWeekOfMonthCheck.hide()
            btnEveryDayOfWeekCheck.hide()
            current.show()
            switches.show(showSwitches)
        }
    }

    // When several flags are true, isManually wins over everyWeek, which wins over everyDay; if
    // none is true, no zone check changes. The weekend switches are only set for everyDay, and the
    // reset flags follow the same first-true order.
    override fun setSettings(currentZoneSettings: CurrentZoneSettings, resetTasksSettings: ResetTasksSettings) {
        Log.d("Activity", "set Settings")
        if (currentZoneSettings.isManually) checkZoneChange(btnManuallyCheck)
        else if (currentZoneSettings.everyWeek) {
            checkZoneChange(btnEveryWeekOfMonthCheck)
        } else if (currentZoneSettings.everyDay) {
            checkZoneChange(btnEveryDayOfWeekCheck, true)
            switchIncludeSaturday.isChecked = currentZoneSettings.withSaturday
            switchIncludeSunday.isChecked = currentZoneSettings.withSunday
        }

        if (resetTasksSettings.isManually) checkResetChange(btnManuallyResetTasksInZonesCheck)
        else if (resetTasksSettings.everyMonday) checkResetChange(btnEveryMondayCheck)
        else if (resetTasksSettings.firstDayOfMonth) checkResetChange(btnEvery1stDayOfMonthCheck)

    }


    override fun goBack() {
        finish()
    }

    companion object {

        /**
         * The Intent carries no extras, so the screen loads all of its state through the
         * presenter.
         */
        fun startActivity(context: Context) {
            context.startActivity(
                    Intent(context, SetScheduleActivity::class.java)
            )
        }
    }
}
