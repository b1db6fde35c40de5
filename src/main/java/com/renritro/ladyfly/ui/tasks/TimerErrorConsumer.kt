/*
 * An RxJava Throwable consumer whose accept ignores every error it receives.
 */
package com.renritro.ladyfly.ui.tasks

import io.reactivex.functions.Consumer

internal object TimerErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {}
}
