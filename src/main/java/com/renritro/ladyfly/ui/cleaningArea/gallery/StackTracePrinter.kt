/*
 * Error consumer that only prints the throwable's stack trace.
 */
package com.renritro.ladyfly.ui.cleaningArea.gallery

import io.reactivex.functions.Consumer

internal object StackTracePrinter : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
