/*
 * When its stream emits, shows the calendar guide dialog, wires the close button to hide it and
 * lifts the message above the bottom sheet, then stores false under the calendar_guide preference.
 */
package com.renritro.ladyfly.ui.calendar

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renritro.ladyfly.R
import io.reactivex.functions.Consumer

class CalendarGuideConsumer(private val activity: CalendarActivity) : Consumer<Unit> {
    override fun accept(t: Unit) {
        activity.showGuideDialog(R.layout.calendar_guide_dialog_layout) { it: View ->
            it.findViewById<AppCompatTextView>(R.id.close_button).setOnClickListener { activity.hideGuideDialog() }

            // Keep the guide message above the bottom sheet
            it.findViewById<AppCompatTextView>(R.id.message).layoutParams?.let { layoutParams ->
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    // Side margins are kept, the top is zeroed, and the bottom becomes the current
                    // layout height of calendarBottomSheet.
                    layoutParams.setMargins(
                        layoutParams.leftMargin,
                        0,
                        layoutParams.rightMargin,
                        activity.findViewById<RelativeLayout>(R.id.calendarBottomSheet).layoutParams.height
                    )
                    // Reassigning the params makes the view apply the new margins.
                    it.findViewById<AppCompatTextView>(R.id.message).layoutParams = layoutParams
                }
            }
        }
        activity.prefs.saveBoolean("calendar_guide", false)
    }
}
