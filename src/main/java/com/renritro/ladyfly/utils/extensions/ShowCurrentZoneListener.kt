/*
 * Closes the bottom sheet and opens the current-zone screen from the given fragment, passing along
 * the zones.
 */
package com.renritro.ladyfly.utils.extensions

import android.view.View
import androidx.fragment.app.Fragment
import com.renritro.ladyfly.data.entity.Zone
import com.renritro.ladyfly.ui.cleaningArea.current_zone.CurrentZoneActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class ShowCurrentZoneListener(
        private val dialog: BottomSheetDialog,
        private val list: List<Zone>,
        private val fragment: Fragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        // The zones are copied into a fresh ArrayList before being passed on; the copy holds the
        // same Zone objects, not clones.
        val newList= arrayListOf<Zone>()
        list.forEach{
            newList.add(it)
        }
        CurrentZoneActivity.startActivity(fragment, newList)
    }
}
