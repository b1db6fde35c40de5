/*
 * Reports the index of the zone marked current to setZone, then dismisses the sheet.
 */
package com.renritro.ladyfly.utils.extensions

import android.view.View
import com.renritro.ladyfly.data.entity.Zone
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class ZoneSetCurrentListener(
        private val setZone: (Int) -> Unit,
        private val list: List<Zone>,
        private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // indexOfFirst yields -1 when no zone is current, and that -1 is passed to setZone
        // unchanged.
        setZone.invoke(list.indexOfFirst { it.isCurrent })
        dialog.dismiss()
    }
}
