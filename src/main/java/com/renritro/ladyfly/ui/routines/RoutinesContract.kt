/*
 * Declares what a routines screen must show for its presenter: routines, a copy confirmation and
 * the daily plan text.
 */
package com.renritro.ladyfly.ui.routines

import com.renritro.ladyfly.ui.base.BaseContract

interface RoutinesContract : BaseContract {

    interface View : BaseContract.View {

        fun showRoutines(scrollToLast: Boolean = false)

        fun onRoutineCopied()

        fun showDailyPlan(plan: String)

    }
}
