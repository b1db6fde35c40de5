/*
 * Wraps the injected weekly-plan service for callers. Each method forwards to the service and
 * passes the resulting Single through applySchedulers before returning it.
 */
package com.renritro.ladyfly.data.model.weekly_plan

import com.renritro.ladyfly.data.entity.WeeklyPlan
import com.renritro.ladyfly.data.model.BaseModel
import com.renritro.ladyfly.data.network.request.UpdateWeeklyPlanRequest
import com.renritro.ladyfly.utils.extensions.applySchedulers

import io.reactivex.Single

import javax.inject.Inject

class WeeklyPlanModel @Inject constructor(private val service: WeeklyPlanService) : BaseModel() {

    fun fetchWeeklyPlan(): Single<ArrayList<WeeklyPlan>> {
        return service.fetchWeeklyPlan().applySchedulers()
    }

    fun updateWeeklyPlan(weeklyPlan: WeeklyPlan): Single<ArrayList<WeeklyPlan>> {
        // The one plan is wrapped in a one-element list because the request type holds a list.
        return service.updateWeeklyPlan(UpdateWeeklyPlanRequest(arrayListOf(weeklyPlan))).applySchedulers()
    }
}
