package com.renritro.ladyfly.utils.rx

import android.view.View
import io.reactivex.Observable

/**
 * Clicks of one view; RxViewsClick does the same for several views.
 */
object RxViewClick {

    /**
     * Clicks closer together than this are dropped, so a double tap acts once.
     */
    const val TIME_DELAY = 500

    /**
     * Equal to RxViewsClick with this one view and the TIME_DELAY gap.
     */
    fun create(view: View): Observable<View> = RxViewsClick.create(TIME_DELAY, view)
}
