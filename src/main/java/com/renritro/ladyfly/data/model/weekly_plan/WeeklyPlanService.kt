/*
 * Retrofit interface for the weekly_plans path. A GET reads the plans and a PATCH sends an
 * UpdateWeeklyPlanRequest as the request body, and both return a list of plans in an RxJava
 * Single.
 */
package com.renritro.ladyfly.data.model.weekly_plan

import com.renritro.ladyfly.data.entity.WeeklyPlan
import com.renritro.ladyfly.data.network.request.UpdateWeeklyPlanRequest

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

interface WeeklyPlanService {

    @GET("weekly_plans")
    fun fetchWeeklyPlan(): Single<ArrayList<WeeklyPlan>>

    /**
     * The path is the same as the GET's, so only the HTTP method tells them apart.
     */
    @PATCH("weekly_plans")
    fun updateWeeklyPlan(@Body request: UpdateWeeklyPlanRequest): Single<ArrayList<WeeklyPlan>>
}
