/*
 * Dismisses the given bottom sheet dialog on any click; the clicked view is unused and may be
 * null.
 */
package com.renritro.ladyfly.utils.extensions

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class CloseZoneDialogListener(
        private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
