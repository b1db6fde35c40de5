package com.renritro.ladyfly.ui.base

import android.app.Activity
import androidx.annotation.StringRes
import io.reactivex.disposables.CompositeDisposable

/**
 * Contracts every screen and presenter shares; screen contracts extend it with their own View and
 * Presenter.
 */
interface BaseContract {

    interface View {
        /**
         * Cleared when the screen is destroyed, so subscriptions added to it end with the screen.
         */
        val destroyDisposable: CompositeDisposable

        val activityContext: Activity

        fun showMessage(message: String, tag: Any? = null)

        fun showMessage(@StringRes messageRes: Int, tag: Any? = null)

        /**
         * tag names one progress indicator; hideProgress must get the same tag, null included.
         */
        fun showProgress(tag: Any? = null, message: String? = null)

        fun hideProgress(tag: Any? = null)

        fun showOnConnectionStateChanged(isConnected: Boolean)
    }

    interface Presenter<V : View> {
        /**
         * Results reach the view only between attachToView and detachFromView.
         */
        fun attachToView(view: V)

        /**
         * Screens call this on destroy, so no result reaches a finished view.
         */
        fun detachFromView()
    }
}
