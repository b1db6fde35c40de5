/*
 * Declares the weekly plan screen's view, which receives the list of plans to show.
 */
package com.renritro.ladyfly.ui.weeklyPlan

import com.renritro.ladyfly.data.entity.WeeklyPlan
import com.renritro.ladyfly.ui.base.BaseContract

interface WeeklyPlanContract : BaseContract {
    interface View : BaseContract.View {
        fun received(list: List<WeeklyPlan>)
    }
}
