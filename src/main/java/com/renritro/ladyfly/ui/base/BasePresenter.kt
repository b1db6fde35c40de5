package com.renritro.ladyfly.ui.base

import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the attached view and the subscriptions that must end when the view detaches.
 */
abstract class BasePresenter<V : BaseContract.View> : BaseContract.Presenter<V> {

    /**
     * Null while detached; results go through view?. and are dropped then.
     */
    var view: V? = null
        protected set

    protected val destroyDisposable = CompositeDisposable()

    override fun attachToView(view: V) {
        this.view = view
    }

    override fun detachFromView() {
        // clear, not dispose, so the presenter can attach again and add subscriptions.
        destroyDisposable.clear()
        view = null
    }
}
