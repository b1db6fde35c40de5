package com.renritro.ladyfly.utils.extensions

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Zone

/**
 * The current-zone sheet of the zones tab: the current zone's name, a button to choose another
 * zone (CurrentZoneActivity, which answers to this fragment) and one to the zone schedule.
 */
fun Fragment.showCurrentZoneDialog(zones: List<Zone>, setSchedule: () -> Unit) {
    val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
    // The sheet is the only parent, so the layout is inflated with no root.
    val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_dialog_current_zone, null)
    dialog.setContentView(view)
    view.findViewById<TextView>(R.id.tvCurrentZone).text =
        zones.find { it.isCurrent }?.name ?: getString(R.string.zones_no_current)
    view.findViewById<View>(R.id.btnClose).setOnClickListener(CloseZoneDialogListener(dialog))
    // The fragment is passed on so that the chosen zone comes back to it.
    view.findViewById<View>(R.id.btnChangeZone).setOnClickListener(ShowCurrentZoneListener(dialog, zones, this))
    view.findViewById<View>(R.id.btnSchedule).setOnClickListener(ScheduleAfterDismissListener(dialog, setSchedule))
    dialog.show()
}
