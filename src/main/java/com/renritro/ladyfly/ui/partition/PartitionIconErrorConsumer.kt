/*
 * RxJava error consumer that receives each throwable and does nothing with it.
 */
package com.renritro.ladyfly.ui.partition

import io.reactivex.functions.Consumer

internal object PartitionIconErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
