package com.renritro.ladyfly.ui.routines

import io.reactivex.functions.Consumer

// Errors of the daily plan request are ignored.
internal object DailyPlanErrorConsumer: Consumer<Throwable> {
    /**
     * Empty body: the throwable is swallowed and nothing is logged or rethrown.
     */
    override fun accept(t: Throwable?) {
    }
}
