/*
 * Event bus: post pushes any object into one relay, which observers read whole or filtered by
 * class, and subscribers see only later posts.
 */
package com.renritro.ladyfly.events

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

import io.reactivex.Observable

open class RxEventBus {

    protected open val mBusSubject: Relay<Any> = PublishRelay.create()

    open fun post(event: Any) {
        mBusSubject.accept(event)
    }

    open fun observable(): Observable<Any> {
        return mBusSubject
    }

    open fun <T> filteredObservable(eventClass: Class<T>): Observable<T> {
        // ofType passes only events that are instances of eventClass, subclasses included, cast to
        // T.
        return mBusSubject.ofType(eventClass)
    }
}
