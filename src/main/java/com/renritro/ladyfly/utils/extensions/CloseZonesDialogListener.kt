/*
 * Closes its bottom sheet dialog on click and does nothing else; the view argument is ignored.
 */
package com.renritro.ladyfly.utils.extensions

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class CloseZonesDialogListener(
        private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
