package com.renritro.ladyfly.ui.weeklyPlan

import com.renritro.ladyfly.data.entity.WeeklyPlan
import com.renritro.ladyfly.data.model.weekly_plan.WeeklyPlanModel
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.ui.base.BasePresenter
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class WeeklyPlanPresenter @Inject constructor(
    private val model: WeeklyPlanModel,
    private val prefs: PreferenceManager
) : BasePresenter<WeeklyPlanContract.View>() {

    /**
     * Shows the cached plan at once (when there is one), then the fetched plan, which is cached.
     */
    override fun attachToView(view: WeeklyPlanContract.View) {
        super.attachToView(view)
        // Uses the passed view, because the cached plan is shown at once; an empty cache shows
        // nothing.
        prefs.getWeeklyPlan().takeIf { it.isNotEmpty() }?.let { view.received(it) }

        model.fetchWeeklyPlan()
            .subscribe(Consumer {
                prefs.saveWeeklyPlan(it)
                // After the screen detaches the plan is still cached but not shown.
                this.view?.received(it)
            }, Consumer { it.printStackTrace() })
            .addTo(destroyDisposable)
    }

    /**
     * Sends the edited day; the reply (the whole plan) replaces the cached one.
     */
    fun updateWeeklyPlan(plan: WeeklyPlan) {
        // The cache changes only when the reply arrives; the screen is not refreshed from it here.
        model.updateWeeklyPlan(plan)
            .subscribe(Consumer { prefs.saveWeeklyPlan(it) }, Consumer { it.printStackTrace() })
            .addTo(destroyDisposable)
    }
}
