/*
 * Int consumer that accepts any value and does nothing with it.
 */
package com.renritro.ladyfly.ui.calendar

import io.reactivex.functions.Consumer

object NoOpIntConsumer : Consumer<Int> {
        override fun accept(t: Int) {
        }
    }
