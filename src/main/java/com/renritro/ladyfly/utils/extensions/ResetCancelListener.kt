/*
 * Cancel handler that closes the alert dialog, then runs the cancel callback after the dismissal.
 */
package com.renritro.ladyfly.utils.extensions

import android.app.AlertDialog
import android.view.View

internal class ResetCancelListener(
        private val alertDialog: AlertDialog,
        private val cancel: () -> Unit
) : View.OnClickListener{
    override fun onClick(v: View?) {
        alertDialog.dismiss()
        cancel.invoke()
    }
}
