/*
 * Dismisses the bottom sheet first and then runs the schedule callback, so the callback runs after
 * dismiss has been called.
 */
package com.renritro.ladyfly.utils.extensions

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class ScheduleAfterDismissListener(
        private val dialog: BottomSheetDialog,
        private val setSchedule: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        setSchedule.invoke()
    }
}
