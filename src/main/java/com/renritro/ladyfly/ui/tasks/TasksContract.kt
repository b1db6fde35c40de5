/*
 * Lists the calls a tasks screen view must answer: collapsed timer state, setting and removing
 * alarms, timer ticks in seconds, task create, update and delete results, and state changes.
 */
package com.renritro.ladyfly.ui.tasks

import com.renritro.ladyfly.ui.base.BaseContract

interface TasksContract: BaseContract {
    interface View: BaseContract.View {
        fun setCollapsedTimerUI(isRunning: Boolean)
        fun setAlarm(timeInMillis: Long)
        fun setCollapsedTimerPause()
        fun taskCreated()
        fun taskUpdated(position: Int)
        fun taskDeleted()
        fun gotTask()
        fun applyStateView(status: TasksPresenter.Status)
        fun removeAlarm()
        fun updateTimerView(seconds: Long)

    }
}
