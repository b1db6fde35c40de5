/*
 * Error consumer that swallows every throwable, including null, without acting.
 */
package com.renritro.ladyfly.ui.calendar

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
        }
    }
