/*
 * Wraps the weekly plan list so that Gson writes it under the single weekly_plan key.
 */
package com.renritro.ladyfly.data.network.request

import com.renritro.ladyfly.data.entity.WeeklyPlan
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class UpdateWeeklyPlanRequest(
    @SerializedName("weekly_plan")
    val weeklyPlan: ArrayList<WeeklyPlan>
)
