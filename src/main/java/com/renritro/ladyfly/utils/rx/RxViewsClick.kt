package com.renritro.ladyfly.utils.rx

import android.view.View
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.MainThreadDisposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Emits the clicked view for any of the given views, sharing one listener among them.
 */
class RxViewsClick private constructor(
    vararg views: View
) : ObservableOnSubscribe<View> {

    /**
     * Each view is held weakly so a pending subscription does not keep the views alive; views
     * collected before subscribe get no listener.
     */
    private val weakViews: List<WeakReference<View>> = views.map { WeakReference(it) }

    override fun subscribe(subscriber: ObservableEmitter<View>) {
        val listener = View.OnClickListener { v ->
            if (!subscriber.isDisposed) {
                subscriber.onNext(v)
            }
        }

        weakViews.forEach {
            it.get()?.setOnClickListener(listener)
        }

        // Clearing the listeners on dispose releases the emitter that each view's listener
        // captures.
        subscriber.setDisposable(object : MainThreadDisposable() {
            override fun onDispose() {
                weakViews.forEach {
                    it.get()?.setOnClickListener(null)
                    it.clear()
                }
            }
        })
    }

    companion object {

        /**
         * Uses the default throttle window from RxViewClick.
         */
        fun create(vararg views: View): Observable<View> = create(RxViewClick.TIME_DELAY, *views)

        // Only the first click within the given window is emitted
        fun create(milliseconds: Int, vararg views: View): Observable<View> = when {
            // With no views there is nothing to click, so the stream completes at once.
            views.isEmpty() -> Observable.empty()
            else -> Observable.create<View>(RxViewsClick(*views))
                .throttleFirst(milliseconds.toLong(), TimeUnit.MILLISECONDS)
        }
    }
}
