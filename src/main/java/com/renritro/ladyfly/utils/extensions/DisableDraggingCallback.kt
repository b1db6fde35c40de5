/*
 * Bottom sheet callback that keeps a sheet from being dragged: whenever the sheet enters the
 * dragging state, it is forced back to expanded.
 */
package com.renritro.ladyfly.utils.extensions

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class DisableDraggingCallback(
        private val behavior: BottomSheetBehavior<*>
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Resetting the state here snaps the sheet back, so a drag cannot collapse or hide it.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
