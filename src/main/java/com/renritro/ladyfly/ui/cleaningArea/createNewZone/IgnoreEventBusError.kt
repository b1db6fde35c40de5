/*
 * Error consumer that discards any throwable, so errors on a subscription using it are silently
 * dropped.
 */
package com.renritro.ladyfly.ui.cleaningArea.createNewZone

import io.reactivex.functions.Consumer

internal object IgnoreEventBusError : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
    }
}
