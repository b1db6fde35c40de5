/*
 * Dismisses the alert dialog, then runs the negative callback if one was given; null means the
 * click only closes the dialog.
 */
package com.renritro.ladyfly.utils.extensions

import android.app.AlertDialog
import android.view.View

internal class TwoVariantsNegativeListener(
        private val alertDialog: AlertDialog,
        private val negative: (() -> Unit)?
): View.OnClickListener{
    override fun onClick(v: View?) {
        alertDialog.dismiss()
        negative?.invoke()
    }
}
