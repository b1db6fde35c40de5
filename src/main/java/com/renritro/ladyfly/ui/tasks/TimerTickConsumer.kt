/*
 * An RxJava Long consumer whose accept ignores every value it is given.
 */
package com.renritro.ladyfly.ui.tasks

import io.reactivex.functions.Consumer

internal object TimerTickConsumer : Consumer<Long> {
    override fun accept(t: Long?) {}
}
