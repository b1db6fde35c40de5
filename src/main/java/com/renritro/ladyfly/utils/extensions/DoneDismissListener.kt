/*
 * Runs the done callback first and only then dismisses the bottom sheet, so the callback runs
 * while the dialog is still showing.
 */
package com.renritro.ladyfly.utils.extensions

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DoneDismissListener(
        private val done: () -> Unit,
        private val dialog: BottomSheetDialog
) : View.OnClickListener{
    override fun onClick(v: View?) {
        done.invoke()
        dialog.dismiss()
    }
}
