package com.renritro.ladyfly.utils.view

import android.content.Context
import android.util.AttributeSet

/**
 * A swipe row that tells one callback, set with setOnCloseCallack, each time it settles closed.
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.daimajia.swipe.SwipeLayout(context, attrs, defStyleAttr) {

    /**
     * Null until a callback is set, so a close before that notifies nobody.
     */
    private var onClose: (() -> Unit)? = null

    init {
        // One listener for the view's whole life forwards to whichever callback is current, so
        // replacing the callback never needs a listener removed.
        addSwipeListener(object : SwipeListener {
            override fun onClose(layout: com.daimajia.swipe.SwipeLayout) {
                onClose?.invoke()
            }
        })
    }

    /**
     * Replaces the callback set before, so rebinding a recycled row does not stack callbacks.
     */
    fun setOnCloseCallack(callback: () -> Unit) {
        onClose = callback
    }
}
