/*
 * Bus variant whose BehaviorRelay replays the latest posted event to each new subscriber.
 */
package com.renritro.ladyfly.events

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay

class RxBehaiviorEventBus : RxEventBus() {

    override val mBusSubject: Relay<Any> = BehaviorRelay.create()

}
